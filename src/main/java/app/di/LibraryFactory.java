package app.di;

import android.app.Application;

import app.media.result.MediaManager;
import app.media.store2.ProjectRepository;
import app.prefs.RecentStore;

/**
 * @brief Factory function for creating an instance of ProjectListViewModel with its dependencies.
 */
public final class LibraryFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final LibraryFactory INSTANCE = new LibraryFactory();
	
	public LibraryFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new instance of ProjectListViewModel using the application context
	 * and injected dependencies: ProjectRepository, RecentStore, and MediaManager.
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
		// The full name selects app.projects.list. MediaPlayerFactory builds the
		// app.project.creation class with the same simple name. Arguments go in the order
		// Application, ProjectRepository, RecentStore, MediaManager, and _params is never read.
		return new app.projects.list.ProjectListViewModel(_receiver.a(p.t.c.p_2.a(Application.class), null, null),
                                                        _receiver.a(p.t.c.p_2.a(ProjectRepository.class), null, null),
		                                                _receiver.a(p.t.c.p_2.a(RecentStore.class), null, null),
		                                                _receiver.a(p.t.c.p_2.a(MediaManager.class), null, null));
	}
}
