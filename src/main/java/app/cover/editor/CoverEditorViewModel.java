package app.cover.editor;

import com.fenvivo.models.Project;

import app.common.event.Event;
import app.media.result.MediaManager;
import app.media.store2.ProjectRepository;
import app.timeline.editor.TimelineEditorViewModel2;

import l.p.v;

import p.o_2;
import p.t.c.j_2;

public final class CoverEditorViewModel extends TimelineEditorViewModel2 {

    public final ProjectRepository projectRepository;
    public final MediaManager mediaManager;
    public final String projectId;

    /**
     * Not set in the constructor. Read it through getProject, which rejects null.
     */
    public Project project;

    public final v<Event<o_2>> closeEvent;

    public CoverEditorViewModel(ProjectRepository projectRepository, MediaManager mediaManager, String projectId) {

        super();

        if (projectRepository == null) {
            j_2.a("projectRepository");
            throw null;
        }

        if (mediaManager == null) {
            j_2.a("mediaManager");
            throw null;
        }

        if (projectId == null) {
            j_2.a("projectId");
            throw null;
        }

        this.projectRepository = projectRepository;
        this.mediaManager = mediaManager;
        this.projectId = projectId;

        closeEvent = new v<Event<o_2>>();

        // Started after the fields are assigned, so the load sees projectId and the repositories.
        LoadProjectContinuationKt.loadProject(this, this.projectId);
    }

    /**
     * Throws after j_2.b("project") if project is still null. Call it only once project has been
     * assigned.
     */
    public static final Project getProject(CoverEditorViewModel viewModel) {
        Project project = viewModel.project;
        if (project == null) {
            j_2.b("project");
            throw null;
        }
        return project;
    }
}
