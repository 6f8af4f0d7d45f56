package app.di;

import app.media.picker.GalleryPicker;
import app.media.result.MediaManager;

/**
 * Builds a GalleryPicker around the MediaManager lookup. ModuleDefinition registers it as Single
 * under MediaPickerBase, not under GalleryPicker.
 */
public final class ExportWrapperFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ExportWrapperFactory INSTANCE = new ExportWrapperFactory();
	
	public ExportWrapperFactory() {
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
        return new GalleryPicker(_receiver.a(p.t.c.p_2.a(MediaManager.class), null, null));
	}
}
