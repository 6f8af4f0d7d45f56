package app.di;

import android.content.Context;

import app.prefs.PrefsRecentStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * @brief Factory function to create an instance of PrefsRecentStore, the RecentStore implementation.
 */
public final class RecentStoreFactory extends Lambda implements Function2 {
	public static final RecentStoreFactory INSTANCE = new RecentStoreFactory();
	
	public RecentStoreFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new PrefsRecentStore instance to be used for the RecentStore dependency.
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
        // This is registered as Single under RecentStore. TimelineEditorViewModelFactory, ProjectListViewModelFactory
        // and SplashViewModelFactory all look RecentStore up for their view models.
        return new PrefsRecentStore(_receiver.a(Reflection.getOrCreateKotlinClass(Context.class), null, null));
	}
}
