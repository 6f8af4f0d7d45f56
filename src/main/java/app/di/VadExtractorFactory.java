/*
 * A Koin definition function that first null-checks the resolving Scope and parameters. It then
 * looks up a Logger for a new VadFactory, looks up a Logger again for the VadExtractor itself, and
 * returns the extractor. The contents of the parameters are not read.
 */
package app.di;

import app.log.Logger;
import app.vad.VadExtractor;
import app.vad.VadFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating the VadExtractor Koin component.
 */
public final class VadExtractorFactory extends Lambda implements Function2 {
	public static final VadExtractorFactory INSTANCE = new VadExtractorFactory();
	
	public VadExtractorFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates an instance of VadExtractor using two Logger instances for the VadFactory and the extractor itself.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// Null passes these casts and reaches the checks below.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		// Both checks throw on null, ending the call before either Logger lookup.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // This Logger goes only to VadFactory. VadExtractor gets its Logger from a second call
        // with the same arguments, not from this variable.
        Logger logger = _receiver.get(Logger.class, null, null);
        // The VadFactory is created before the second Logger lookup, because Java evaluates
        // constructor arguments left to right.
        return new VadExtractor(new VadFactory(logger), _receiver.get(Logger.class, null, null));
	}
}
