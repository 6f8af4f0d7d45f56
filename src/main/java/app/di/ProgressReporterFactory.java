package app.di;

import app.media.file.path.FilePathUtil;
import app.preview.VideoCaptureManager;

/**
 * Builds a VideoCaptureManager from the FilePathUtil lookup. ModuleDefinition registers it under
 * VideoCaptureManager with kind Factory.
 */
public final class ProgressReporterFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ProgressReporterFactory INSTANCE = new ProgressReporterFactory();
	
	public ProgressReporterFactory() {
		super(2);
	}
	
	@Override
	public Object b(
    Object receiver,
    Object parameters
	)
	{
		q.a.b.p.a _receiver = (q.a.b.p.a) receiver;
		q.a.b.m.a _params = (q.a.b.m.a) parameters;
		if (_receiver == null) {
			p.t.c.j_2.a("$receiver");
			throw null;
		}
		if (_params == null) {
			p.t.c.j_2.a("it");
			throw null;
		}
        return new VideoCaptureManager(_receiver.a(p.t.c.p_2.a(FilePathUtil.class), null, null));
	}
}
