/*
 * Koin definition lambda that null-checks the scope and parameter list it is called with and
 * answers every call with a newly constructed CommandProcessor.
 */
package app.di;

import app.command.CommandProcessor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating the CommandProcessor instance, a service instantiated by the application DI container.
 */
public final class CommandProcessorFactory extends Lambda implements Function2 {
	/**
	 * A single shared instance suffices because invoke keeps no state between calls.
	 */
	public static final CommandProcessorFactory INSTANCE = new CommandProcessorFactory();
	
	public CommandProcessorFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new CommandProcessor instance.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// A non-null argument of another type fails at these casts with ClassCastException before
		// any check runs.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // ModuleDefinition registers this under the CommandProcessor key with kind Factory. The
        // arguments are only checked for null, never read.
        return new CommandProcessor();
	}
}
