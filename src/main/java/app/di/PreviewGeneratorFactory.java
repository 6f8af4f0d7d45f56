/*
 * Koin definition lambda that turns a caller-supplied CoroutineScope into a preview generator.
 * After null-checking the scope and parameter list, it takes the first parameter as the coroutine
 * scope, resolves Context, FrameSource and BitmapCache, and returns a new PreviewGeneratorImpl.
 */
package app.di;

import android.content.Context;

import app.image.BitmapCache;
import app.preview.FrameSource;
import app.preview.PreviewGeneratorImpl;
import app.preview.ThumbnailExtractor;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function to create an instance of PreviewGeneratorImpl, used by the DI framework to resolve the ThumbnailExtractor dependency.
 */
public final class PreviewGeneratorFactory extends Lambda implements Function2 {
	/**
	 * One shared instance; invoke keeps no state.
	 */
	public static final PreviewGeneratorFactory INSTANCE = new PreviewGeneratorFactory();
	
	public PreviewGeneratorFactory() {
		// Arity 2: the scope receiver and the parameter list.
		super(2);
	}
	
	/**
	 * @brief Creates a new PreviewGeneratorImpl using the first definition parameter and injected dependencies.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
        // Two unrelated scopes meet here: Scope is the Koin container being resolved, and
        // CoroutineScope is a value taken from the parameters.
        CoroutineScope coroutineScope;
		ThumbnailExtractor previewGenerator;
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		// This label, rather than it, is what the exception names when the parameter list is null.
		Intrinsics.checkNotNullParameter(_params, "<name for destructuring parameter 0>");
        // Unlike the other definitions in ModuleDefinition, this one reads _params. A first value
        // that is not a CoroutineScope throws ClassCastException, and null passes through to
        // PreviewGeneratorImpl.
        coroutineScope = (CoroutineScope) _params.get(0);
        // Context, FrameSource and BitmapCache are looked up on every call, and the CoroutineScope value goes
        // last.
        previewGenerator = new PreviewGeneratorImpl(_receiver.get(Context.class, null, null),
                _receiver.get(FrameSource.class, null, null),
                _receiver.get(BitmapCache.class, null, null),
                coroutineScope);
        return previewGenerator;
	}
}
