package app.di;

import android.content.Context;

import app.preview.TimelineSourceFactory;

/**
 * Builds a TimelineSourceFactory from the Context lookup. ModuleDefinition registers it under
 * PlayerControl with kind Factory.
 */
public final class ApplicationContextFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ApplicationContextFactory INSTANCE = new ApplicationContextFactory();
	
	public ApplicationContextFactory() {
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
        return new TimelineSourceFactory(_receiver.a(p.t.c.p_2.a(Context.class), null, null));
	}
}
