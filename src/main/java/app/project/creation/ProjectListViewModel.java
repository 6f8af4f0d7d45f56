/*
 * ViewModel that gives the project list screen one public, final projects repository; the
 * constructor throws on a null repository, so the field is non-null in any constructed instance.
 */
package app.project.creation;

import androidx.lifecycle.ViewModel;

import app.media.store.ProjectRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel backed by the projects repository.
 */
public final class ProjectListViewModel extends ViewModel {

    public final ProjectRepository repository;

    public ProjectListViewModel(ProjectRepository repository) {
        super();
        if (repository == null) {
            Intrinsics.checkNotNullParameter(null, "projectsRepository");
            throw null;
        }
        this.repository = repository;
    }
}
