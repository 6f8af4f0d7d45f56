package app.di;

import android.app.Application;

import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.projects.selection.SplashViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * @brief Factory function for creating an instance of SplashViewModel with its dependencies.
 */
public final class SplashViewModelFactory extends Lambda implements Function2 {
	public static final SplashViewModelFactory INSTANCE = new SplashViewModelFactory();

	public SplashViewModelFactory() {
		super(2);
	}

	/**
	 * @brief Creates a new instance of SplashViewModel using the application context
	 * and injected dependencies: RecentStore and ProjectRepository.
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
        // The order is Application, RecentStore, ProjectRepository, unlike ProjectListViewModelFactory, which
        // puts ProjectRepository before RecentStore; keep it matching the SplashViewModel
        // constructor. _params is only null-checked.
        return new SplashViewModel(_receiver.a(Reflection.getOrCreateKotlinClass(Application.class), null, null),
								   _receiver.a(Reflection.getOrCreateKotlinClass(RecentStore.class), null, null),
								   _receiver.a(Reflection.getOrCreateKotlinClass(ProjectRepository.class), null, null));
    }
}
