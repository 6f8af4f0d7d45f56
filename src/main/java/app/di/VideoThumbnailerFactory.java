/*
 * A Koin definition function. Once the resolving Scope and parameters pass their null checks, it
 * returns a new VideoThumbnailer that needs no dependencies; the shared INSTANCE keeps no state
 * between calls.
 */
package app.di;

import app.preview.VideoThumbnailer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating the thumbnail generator instance used for media previews.
 */
public final class VideoThumbnailerFactory extends Lambda implements Function2 {
	public static final VideoThumbnailerFactory INSTANCE = new VideoThumbnailerFactory();
	
	public VideoThumbnailerFactory() {
		// Arity 2 matches the two arguments of invoke.
		super(2);
	}
	
	/**
	 * @brief Creates a VideoThumbnailer instance, registered as the FrameSource used by PreviewGeneratorImpl.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		// Either check throws on null, so nothing is built for a missing scope or parameters
		// object.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // This is registered under the FrameSource key with kind Factory. PreviewGeneratorFactory
        // passes the FrameSource lookup result into PreviewGeneratorImpl.
        return new VideoThumbnailer();
	}
}
