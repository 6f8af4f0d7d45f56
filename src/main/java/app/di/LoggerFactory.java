/*
 * Koin definition lambda that null-checks the scope and parameter list and returns a new
 * AndroidLogger; no dependency is resolved from the scope.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function to create a singleton instance of the Logger implementation.
 */
public final class LoggerFactory extends Lambda implements Function2 {
	/**
	 * Casts accept null, so the null checks below still see a null argument; a non-null value of
	 * another type throws ClassCastException.
	 */
	public static final LoggerFactory INSTANCE = new LoggerFactory();
	
	public LoggerFactory() {
		// Arity 2, matching invoke's scope and parameter arguments.
		super(2);
	}
	
	// Instantiates AndroidLogger, the implementation bound to Logger.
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
        // Named with its full package because AndroidLogger is not among the imports.
        return new app.log.AndroidLogger();
	}
}
