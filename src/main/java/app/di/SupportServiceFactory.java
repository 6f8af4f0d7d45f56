package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * @brief Factory function for creating the SupportService instance as a single Koin-managed singleton service.
 */
public final class SupportServiceFactory extends Lambda implements Function2 {
	public static final SupportServiceFactory INSTANCE = new SupportServiceFactory();

	public SupportServiceFactory() {
		super(2);
	}

	/**
	 * @brief Creates an instance of IntercomSupportService to be used for the SupportService dependency.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		q.a.b.p.a _receiver = (q.a.b.p.a) receiver;
		q.a.b.m.a _params = (q.a.b.m.a) parameters;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "it");
        // The arguments are only null-checked. ModuleDefinition registers this under
        // SupportService as Single, and TimelineEditorViewModelFactory looks SupportService up.
        return new app.support.intercom.IntercomSupportService();
	}
}
