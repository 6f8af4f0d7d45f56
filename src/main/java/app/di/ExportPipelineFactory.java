package app.di;

import android.content.Context;

import app.media.file.path.FileHelper;
import app.media.result.MediaManager;
import app.media.store2.MediaFileManager;
import app.media.store2.MediaRepository;
import app.timeline.coroutines.CoroutineUtils;

/**
 * @brief Factory function for creating the MediaManager instance.
 */
public final class ExportPipelineFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ExportPipelineFactory INSTANCE = new ExportPipelineFactory();

	public ExportPipelineFactory() {
		super(2);
	}

	/**
	 * @brief Creates a new MediaManager instance, registered as a singleton.
	 * The MediaFileManager dependency is resolved with the "local" qualifier.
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
		// Four lookups fill the constructor in order: Context, MediaFileManager, MediaRepository,
		// FileHelper. Only the MediaFileManager lookup passes CoroutineUtils.a("local") rather
		// than null as its second argument, so editing that string changes the lookup itself.
		return new MediaManager(_receiver.a(p.t.c.p_2.a(Context.class), null, null),
		                        _receiver.a(p.t.c.p_2.a(MediaFileManager.class), CoroutineUtils.a("local"), null),
		                        _receiver.a(p.t.c.p_2.a(MediaRepository.class), null, null),
		                        _receiver.a(p.t.c.p_2.a(FileHelper.class), null, null));
	}
}
