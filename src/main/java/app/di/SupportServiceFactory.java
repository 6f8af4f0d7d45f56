/*
 * Koin definition lambda that null-checks the scope and parameter list and returns a new support
 * service instance on each call, resolving nothing from the scope.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating the SupportService instance as a single Koin-managed singleton service.
 */
public final class SupportServiceFactory extends Lambda implements Function2 {
	/**
	 * Shared instance; invoke holds no state.
	 */
	public static final SupportServiceFactory INSTANCE = new SupportServiceFactory();

	public SupportServiceFactory() {
		// Arity 2: the scope receiver and the parameter list.
		super(2);
	}

	/**
	 * @brief Creates an instance of IntercomSupportService to be used for the SupportService dependency.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// A non-null argument of another type fails at these casts with ClassCastException.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // The arguments are only null-checked. ModuleDefinition registers this under
        // SupportService as Single, and TimelineEditorViewModelFactory looks SupportService up.
        return new app.support.intercom.IntercomSupportService();
	}
}
