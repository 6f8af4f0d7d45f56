/*
 * Koin definition lambda that null-checks the scope and parameter list and returns a new
 * app.project.creation ProjectListViewModel built on the ProjectRepository resolved from the
 * scope.
 */
package app.di;

import app.media.store.ProjectRepository;
import app.project.creation.ProjectListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds app.project.creation.ProjectListViewModel. That is a different class from the
 * app.projects.list ProjectListViewModel that ProjectListViewModelFactory builds, so check the package when
 * changing either.
 */
public final class ProjectCreationViewModelFactory extends Lambda implements Function2 {
	/**
	 * Shared instance; invoke holds no state between calls.
	 */
	public static final ProjectCreationViewModelFactory INSTANCE = new ProjectCreationViewModelFactory();
	
	public ProjectCreationViewModelFactory() {
		super(2);
	}
	
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // This constructor call passes only ProjectRepository. The app.projects.list namesake also
        // gets Application, RecentStore and MediaManager.
        return new ProjectListViewModel(_receiver.get(ProjectRepository.class, null, null));
	}
}
