/*
 * Koin definition lambda that null-checks the scope and parameter list and returns a new
 * SplashViewModel. Its Application, RecentStore and ProjectRepository are resolved from the scope
 * on every call.
 */
package app.di;

import android.app.Application;

import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.projects.selection.SplashViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating an instance of SplashViewModel with its dependencies.
 */
public final class SplashViewModelFactory extends Lambda implements Function2 {
	/**
	 * One shared instance; invoke keeps no state.
	 */
	public static final SplashViewModelFactory INSTANCE = new SplashViewModelFactory();

	public SplashViewModelFactory() {
		// Arity 2 matches the scope and parameter arguments of invoke.
		super(2);
	}

	/**
	 * @brief Creates a new instance of SplashViewModel using the application context
	 * and injected dependencies: RecentStore and ProjectRepository.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// The casts let null through to the checks and throw ClassCastException for a non-null
		// value of another type.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		// The scope is checked before the parameter list, so with both null the message names
		// $receiver.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // The order is Application, RecentStore, ProjectRepository, unlike ProjectListViewModelFactory, which
        // puts ProjectRepository before RecentStore; keep it matching the SplashViewModel
        // constructor. _params is only null-checked.
        return new SplashViewModel(_receiver.get(Application.class, null, null),
								   _receiver.get(RecentStore.class, null, null),
								   _receiver.get(ProjectRepository.class, null, null));
    }
}
