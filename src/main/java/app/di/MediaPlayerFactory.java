package app.di;

import app.media.store2.ProjectRepository;
import app.project.creation.ProjectListViewModel;

/**
 * Builds app.project.creation.ProjectListViewModel. That is a different class from the
 * app.projects.list ProjectListViewModel that LibraryFactory builds, so check the package when
 * changing either.
 */
public final class MediaPlayerFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final MediaPlayerFactory INSTANCE = new MediaPlayerFactory();
	
	public MediaPlayerFactory() {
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
        return new ProjectListViewModel(_receiver.a(p.t.c.p_2.a(ProjectRepository.class), null, null));
	}
}
