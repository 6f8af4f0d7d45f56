package app.di;

import app.cover.editor.CoverEditorViewModel;
import app.media.result.MediaManager;
import app.media.store2.ProjectRepository;

/**
 * @brief Factory function to create an instance of CoverEditorViewModel with its dependencies: ProjectRepository and MediaManager.
 */
public final class ClipExporterFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ClipExporterFactory INSTANCE = new ClipExporterFactory();

	public ClipExporterFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new instance of CoverEditorViewModel using the given project id
	 * and injected dependencies: ProjectRepository and MediaManager.
	 */
	@Override
	public Object b(
    Object receiver,
    Object parameters
	)
	{
		// The casts let null through to the checks below.
		q.a.b.p.a _receiver = (q.a.b.p.a) receiver;
		q.a.b.m.a _params = (q.a.b.m.a) parameters;
        String projectId;
		if (_receiver == null) {
			p.t.c.j_2.a("$receiver");
			throw null;
		}
		if (_params == null) {
			p.t.c.j_2.a("<name for destructuring parameter 0>");
			throw null;
		}
        // The first _params value is cast to String as projectId; another type throws
        // ClassCastException, and null passes through. It goes last, after ProjectRepository and
        // MediaManager.
        projectId = (String) _params.a();
		return new CoverEditorViewModel(_receiver.a(p.t.c.p_2.a(ProjectRepository.class), null, null),
		                                _receiver.a(p.t.c.p_2.a(MediaManager.class), null, null),
		                                projectId);
	}
}
