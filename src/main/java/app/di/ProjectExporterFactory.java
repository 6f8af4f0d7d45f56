package app.di;

import app.media.result.MediaManager;
import app.media.store2.ProjectRepository;
import app.prefs.RecentStore;
import app.support.SupportService;
import app.timeline.editor.TimelineEditorViewModel;

/**
 * @brief Factory function for creating an instance of TimelineEditorViewModel with its dependencies.
 */
public final class ProjectExporterFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final ProjectExporterFactory INSTANCE = new ProjectExporterFactory();
	
	public ProjectExporterFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new instance of TimelineEditorViewModel using the given project id and injected dependencies.
	 */
	@Override public Object b(
    Object receiver,
    Object parameters
	)
	{
		// Null survives these casts, so the checks below handle it.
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
        // The first _params value must be a String or null; another type throws
        // ClassCastException. It becomes projectId, passed last after the four looked-up
        // dependencies.
        projectId = (String) _params.a();

        return new TimelineEditorViewModel(_receiver.a(p.t.c.p_2.a(ProjectRepository.class), null, null),
                _receiver.a(p.t.c.p_2.a(MediaManager.class), null, null),
                _receiver.a(p.t.c.p_2.a(RecentStore.class), null, null),
                _receiver.a(p.t.c.p_2.a(SupportService.class), null, null),
                projectId);
	}
}
