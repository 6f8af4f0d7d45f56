package app.di;

import app.preview.VideoThumbnailer;

/**
 * @brief Factory function for creating the thumbnail generator instance used for media previews.
 */
public final class ThumbnailFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ThumbnailFactory INSTANCE = new ThumbnailFactory();
	
	public ThumbnailFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a VideoThumbnailer instance, registered as the FrameSource used by PreviewGeneratorImpl.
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
        // This is registered under the FrameSource key with kind Factory. MediaLoaderFactory
        // passes the FrameSource lookup result into PreviewGeneratorImpl.
        return new VideoThumbnailer();
	}
}
