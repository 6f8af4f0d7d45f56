/*
 * Koin definition lambda that null-checks the scope and parameter list and returns a new
 * PrefsRecentStore built on the Context resolved from the scope.
 */
package app.di;

import android.content.Context;

import app.prefs.PrefsRecentStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function to create an instance of PrefsRecentStore, the RecentStore implementation.
 */
public final class RecentStoreFactory extends Lambda implements Function2 {
	/**
	 * Shared instance; invoke holds no state.
	 */
	public static final RecentStoreFactory INSTANCE = new RecentStoreFactory();
	
	public RecentStoreFactory() {
		// Arity 2: the scope receiver and the parameter list.
		super(2);
	}
	
	/**
	 * @brief Creates a new PrefsRecentStore instance to be used for the RecentStore dependency.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// A non-null value of another type fails at these casts. Null reaches the checks, which
		// throw NullPointerException.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // This is registered as Single under RecentStore. TimelineEditorViewModelFactory, ProjectListViewModelFactory
        // and SplashViewModelFactory all look RecentStore up for their view models.
        return new PrefsRecentStore(_receiver.get(Context.class, null, null));
	}
}
