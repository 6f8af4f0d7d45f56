/*
 * Koin definition lambda: given the resolving Scope and the DefinitionParameters, it rejects a
 * null for either and returns a new BitmapCache without reading them.
 */
package app.di;

import app.image.BitmapCache;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function to create the bitmap cache, registered as a singleton.
 */
public final class BitmapCacheFactory extends Lambda implements Function2 {
	public static final BitmapCacheFactory INSTANCE = new BitmapCacheFactory();
	
	public BitmapCacheFactory() {
		// The 2 given to Lambda is the function arity, matching the two arguments of invoke.
		super(2);
	}
	
	/** @brief Creates the BitmapCache instance */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		// checkNotNullParameter throws a NullPointerException carrying the given name when the
		// argument is null.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // This is registered under BitmapCache as Single. PreviewGeneratorFactory looks BitmapCache up
        // for each PreviewGeneratorImpl it builds.
        return new BitmapCache();
	}
}
