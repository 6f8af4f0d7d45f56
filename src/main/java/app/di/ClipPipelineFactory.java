package app.di;

import app.log.Logger;
import app.vad.VadExtractor;
import app.vad.VadFactory;

/**
 * @brief Factory function for creating the VadExtractor Koin component.
 */
public final class ClipPipelineFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ClipPipelineFactory INSTANCE = new ClipPipelineFactory();
	
	public ClipPipelineFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates an instance of VadExtractor using two Logger instances for the VadFactory and the extractor itself.
	 */
	@Override
	public Object b(
    Object receiver,
    Object parameters
	)
	{
		// Null passes these casts and reaches the checks below.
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
        // This Logger goes only to VadFactory. VadExtractor gets its Logger from a second call
        // with the same arguments, not from this variable.
        Logger logger = _receiver.a(p.t.c.p_2.a(Logger.class), null, null);
        return new VadExtractor(new VadFactory(logger), _receiver.a(p.t.c.p_2.a(Logger.class), null, null));
	}
}
