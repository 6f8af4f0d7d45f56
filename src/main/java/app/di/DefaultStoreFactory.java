package app.di;

/**
 * @brief Factory function to create a singleton instance of the Logger implementation.
 */
public final class DefaultStoreFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	/**
	 * Casts accept null, so the null checks below still see a null argument; a non-null value of
	 * another type throws ClassCastException.
	 */
	public static final DefaultStoreFactory INSTANCE = new DefaultStoreFactory();
	
	public DefaultStoreFactory() {
		super(2);
	}
	
	// Instantiates AndroidLogger, the implementation bound to Logger.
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
        return new app.log.AndroidLogger();
	}
}
