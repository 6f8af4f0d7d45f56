/*
 * Holds the state of the project list screen. It keeps the project repository, recent-items store
 * and media manager it is given, and exposes one-shot messages and the project list as LiveData.
 * No method here reads from those collaborators; the list holds only its initial empty value.
 */
package app.projects.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenvivo.models.Project;

import java.util.List;

import kotlin.collections.EmptyList;

import app.common.event.Event;
import app.media.store.ProjectRepository;
import app.media.result.MediaManager;
import app.prefs.RecentStore;

public final class ProjectListViewModel extends AndroidViewModel {
    /**
     * Each message is wrapped in an Event, so an EventObserver passes it on once and ignores it
     * when it is delivered again.
     */
    public final MutableLiveData<Event<String>> messages;
    public final LiveData<List<Project>> projects;

    public final MutableLiveData<List<Project>> mutableProjects;

    public final ProjectRepository projectRepository;
    public final RecentStore recentStore;
    public final MediaManager mediaManager;

    public ProjectListViewModel(@NonNull Application application, @NonNull ProjectRepository projectRepository,
                                @NonNull RecentStore recentStore, @NonNull MediaManager mediaManager) {
        super(application);

        this.projectRepository = projectRepository;
        this.recentStore = recentStore;
        this.mediaManager = mediaManager;

        messages = new MutableLiveData<>();

        // Starts out with an empty project list
        mutableProjects = new MutableLiveData<>(EmptyList.INSTANCE);
        // projects and mutableProjects refer to the same object; only mutableProjects has public
        // setters, so it is the one to write to.
        projects = mutableProjects;
    }
}
