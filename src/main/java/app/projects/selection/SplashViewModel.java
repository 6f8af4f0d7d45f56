/*
 * Holds the splash screen's collaborators: the recent-items store and the project repository, both
 * passed in through the constructor. No methods or state beyond those two references are declared.
 */
package app.projects.selection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.media.store.ProjectRepository;
import app.prefs.RecentStore;

public final class SplashViewModel extends AndroidViewModel {

    public final RecentStore settingsStorage;
    public final ProjectRepository projectsRepository;

    /**
     * Both stores are stored as-is; the constructor only passes the application to
     * AndroidViewModel.
     */
    public SplashViewModel(@NonNull Application application, @NonNull RecentStore settingsStorage,
                           @NonNull ProjectRepository projectsRepository) {
        super(application);

        this.settingsStorage = settingsStorage;
        this.projectsRepository = projectsRepository;
    }
}
