/*
 * Holds the cover editor's state for one project. The constructor stores the repository, the media
 * manager and the project id, creates closeEvent, and then passes itself with the id to
 * LoadProjectContinuationKt.loadProject. The project field starts null, and getProject is the
 * checked way to read it after something has assigned it.
 */
package app.cover.editor;

import com.fenvivo.models.Project;

import app.common.event.Event;
import app.media.result.MediaManager;
import app.media.store.ProjectRepository;
import app.timeline.editor.TimelineViewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CoverEditorViewModel extends TimelineViewModel {

    public final ProjectRepository projectRepository;
    public final MediaManager mediaManager;
    public final String projectId;

    /**
     * This stays null after construction until it is assigned elsewhere, so code running early
     * must not use it directly.
     */
    public Project project;

    public final MutableLiveData<Event<Unit>> closeEvent;

    public CoverEditorViewModel(ProjectRepository projectRepository, MediaManager mediaManager, String projectId) {

        super();

        Intrinsics.checkNotNullParameter(projectRepository, "projectRepository");

        Intrinsics.checkNotNullParameter(mediaManager, "mediaManager");

        Intrinsics.checkNotNullParameter(projectId, "projectId");

        this.projectRepository = projectRepository;
        this.mediaManager = mediaManager;
        this.projectId = projectId;

        closeEvent = new MutableLiveData<Event<Unit>>();

        // This runs last, so every field the loader may read on this model is already set when it
        // gets the model.
        LoadProjectContinuationKt.loadProject(this, this.projectId);
    }

    /**
     * Throws after Intrinsics.throwUninitializedPropertyAccessException("project") if project is still null. Call it only once project has been
     * assigned.
     */
    public static final Project getProject(CoverEditorViewModel viewModel) {
        Project project = viewModel.project;
        if (project == null) {
            Intrinsics.throwUninitializedPropertyAccessException("project");
            throw null;
        }
        return project;
    }
}
