package app.di;

/**
 * @brief Factory function for creating the SupportService instance as a single Koin-managed singleton service.
 */
public final class CodecFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final CodecFactory INSTANCE = new CodecFactory();

	public CodecFactory() {
		super(2);
	}

	/**
	 * @brief Creates an instance of IntercomSupportService to be used for the SupportService dependency.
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
        // The arguments are only null-checked. ModuleDefinition registers this under
        // SupportService as Single, and ProjectExporterFactory looks SupportService up.
        return new app.support.intercom.IntercomSupportService();
	}
}
