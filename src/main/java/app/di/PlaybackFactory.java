package app.di;

import android.app.Application;

import app.media.store2.ProjectRepository;
import app.prefs.RecentStore;
import app.projects.selection.SplashViewModel;

/**
 * @brief Factory function for creating an instance of SplashViewModel with its dependencies.
 */
public final class PlaybackFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final PlaybackFactory INSTANCE = new PlaybackFactory();

	public PlaybackFactory() {
		super(2);
	}

	/**
	 * @brief Creates a new instance of SplashViewModel using the application context
	 * and injected dependencies: RecentStore and ProjectRepository.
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
        // The order is Application, RecentStore, ProjectRepository, unlike LibraryFactory, which
        // puts ProjectRepository before RecentStore; keep it matching the SplashViewModel
        // constructor. _params is only null-checked.
        return new SplashViewModel(_receiver.a(p.t.c.p_2.a(Application.class), null, null),
								   _receiver.a(p.t.c.p_2.a(RecentStore.class), null, null),
								   _receiver.a(p.t.c.p_2.a(ProjectRepository.class), null, null));
    }
}
