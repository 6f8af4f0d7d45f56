package app.di;

import app.command.CommandProcessor;

/**
 * @brief Factory function for creating the CommandProcessor instance, a service instantiated by the application DI container.
 */
public final class TimelineFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final TimelineFactory INSTANCE = new TimelineFactory();
	
	public TimelineFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new CommandProcessor instance.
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
        // ModuleDefinition registers this under the CommandProcessor key with kind Factory. The
        // arguments are only checked for null, never read.
        return new CommandProcessor();
	}
}
