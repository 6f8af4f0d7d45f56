/*
 * A Koin definition function that null-checks the resolving Scope and parameters. It then returns
 * a new VideoCaptureManager built on the FilePathUtil found in that scope; the single INSTANCE
 * holds no state.
 */
package app.di;

import app.media.file.path.FilePathUtil;
import app.preview.VideoCaptureManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a VideoCaptureManager from the FilePathUtil lookup. ModuleDefinition registers it under
 * VideoCaptureManager with kind Factory.
 */
public final class VideoCaptureManagerFactory extends Lambda implements Function2 {
	public static final VideoCaptureManagerFactory INSTANCE = new VideoCaptureManagerFactory();
	
	public VideoCaptureManagerFactory() {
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
        // Each resolution runs this line again and yields a fresh manager, while FilePathUtil is
        // whatever the scope holds for it.
        return new VideoCaptureManager(_receiver.get(FilePathUtil.class, null, null));
	}
}
