/*
 * Koin definition lambda that null-checks the scope and parameter list and returns a new
 * app.projects.list ProjectListViewModel. It resolves Application, ProjectRepository, RecentStore
 * and MediaManager from the scope on every call.
 */
package app.di;

import android.app.Application;

import app.media.result.MediaManager;
import app.media.store.ProjectRepository;
import app.prefs.RecentStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating an instance of ProjectListViewModel with its dependencies.
 */
public final class ProjectListViewModelFactory extends Lambda implements Function2 {
	/**
	 * One shared instance; invoke keeps no state between calls.
	 */
	public static final ProjectListViewModelFactory INSTANCE = new ProjectListViewModelFactory();
	
	public ProjectListViewModelFactory() {
		// The arity 2 matches the scope and parameter arguments of invoke.
		super(2);
	}
	
	/**
	 * @brief Creates a new instance of ProjectListViewModel using the application context
	 * and injected dependencies: ProjectRepository, RecentStore, and MediaManager.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// These casts throw ClassCastException for a non-null value of another type and let null
		// reach the checks.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		// A null scope is reported first, so no dependency is resolved from it.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
		// The full name selects app.projects.list. ProjectCreationViewModelFactory builds the
		// app.project.creation class with the same simple name. Arguments go in the order
		// Application, ProjectRepository, RecentStore, MediaManager, and _params is never read.
		return new app.projects.list.ProjectListViewModel(_receiver.get(Application.class, null, null),
                                                        _receiver.get(ProjectRepository.class, null, null),
		                                                _receiver.get(RecentStore.class, null, null),
		                                                _receiver.get(MediaManager.class, null, null));
	}
}
