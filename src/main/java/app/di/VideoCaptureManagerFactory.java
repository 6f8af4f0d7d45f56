package app.di;

import app.media.file.path.FilePathUtil;
import app.preview.VideoCaptureManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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
		q.a.b.p.a _receiver = (q.a.b.p.a) receiver;
		q.a.b.m.a _params = (q.a.b.m.a) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        return new VideoCaptureManager(_receiver.a(Reflection.getOrCreateKotlinClass(FilePathUtil.class), null, null));
	}
}
