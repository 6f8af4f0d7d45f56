package app.di;

import android.app.Application;

import app.export.ExportViewModel;
import app.export2.Exporter;
import app.media.file.path.ContextHolder;
import app.media.file.path.FilePathUtil;
import app.media.store2.ProjectRepository;
import com.fenvivo.videoexport.FFMPEGOptions;

/**
 * @brief Factory function to create the ExportViewModel responsible for managing the video export process.
 */
public final class VideoExporterFactory extends p.t.c.k_2 implements p.t.b.p_2 {
	public static final VideoExporterFactory INSTANCE = new VideoExporterFactory();
	
	public VideoExporterFactory() {
		super(2);
	}
	
	/**
	 * @brief Constructs an ExportViewModel instance for a specific project.
	 * Resolves dependencies like Exporter and ProjectRepository and passes the projectId
	 * and export options given as definition parameters.
	 */
	@Override
	public Object b(
    Object receiver,
    Object parameters
	)
	{
        String projectId;
        FFMPEGOptions options;
		q.a.b.p.a _receiver = (q.a.b.p.a) receiver;
		q.a.b.m.a _params = (q.a.b.m.a) parameters;
		if (_receiver == null) {
			p.t.c.j_2.a("$receiver");
			throw null;
		}
		if (_params == null) {
			p.t.c.j_2.a("<name for destructuring parameter 0>");
			throw null;
		}
        // Two values are read from _params: a() as the String projectId and a(1) as the
        // FFMPEGOptions. A wrong type at either throws ClassCastException, and null passes
        // through.
        projectId = (String) _params.a();
        options = (FFMPEGOptions) _params.a(1);
		// The five looked-up dependencies precede projectId and options in the ExportViewModel
		// constructor, so callers must supply both values in that order.
		return new ExportViewModel(_receiver.a(p.t.c.p_2.a(Application.class), null, null),
		                           _receiver.a(p.t.c.p_2.a(Exporter.class), null, null),
		                           _receiver.a(p.t.c.p_2.a(ProjectRepository.class), null, null),
		                           _receiver.a(p.t.c.p_2.a(FilePathUtil.class), null, null),
		                           _receiver.a(p.t.c.p_2.a(ContextHolder.class), null, null),
		                           projectId,
                                   options);
	}
}
