package app.di;

import app.export2.FFmpegExporter;

/**
 * @brief Factory function for creating the Exporter instance as a single Koin-managed singleton service.
 */
public final class FrameSourceFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final FrameSourceFactory INSTANCE = new FrameSourceFactory();
	
	public FrameSourceFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new FFmpegExporter instance to be used for the Exporter dependency.
	 */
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
        // Neither argument is read after the null checks. ModuleDefinition registers this factory
        // under the Exporter key with kind Single.
        return new FFmpegExporter();
	}
}
