package app.di;

import app.image.BitmapCache;

/**
 * @brief Factory function to create the bitmap cache, registered as a singleton.
 */
public final class ExportConfigFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ExportConfigFactory INSTANCE = new ExportConfigFactory();
	
	public ExportConfigFactory() {
		super(2);
	}
	
	/** @brief Creates the BitmapCache instance */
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
        // This is registered under BitmapCache as Single. MediaLoaderFactory looks BitmapCache up
        // for each PreviewGeneratorImpl it builds.
        return new BitmapCache();
	}
}
