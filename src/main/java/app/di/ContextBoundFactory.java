package app.di;

import android.content.Context;

import app.prefs.PrefsRecentStore;

/**
 * @brief Factory function to create an instance of PrefsRecentStore, the RecentStore implementation.
 */
public final class ContextBoundFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ContextBoundFactory INSTANCE = new ContextBoundFactory();
	
	public ContextBoundFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new PrefsRecentStore instance to be used for the RecentStore dependency.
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
        // This is registered as Single under RecentStore. ProjectExporterFactory, LibraryFactory
        // and PlaybackFactory all look RecentStore up for their view models.
        return new PrefsRecentStore(_receiver.a(p.t.c.p_2.a(Context.class), null, null));
	}
}
