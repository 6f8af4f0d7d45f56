/*
 * Koin definition lambda for the export screen. After null-checking the scope and parameter list,
 * it reads a project id and FFMPEGOptions from the parameters, resolves Application, Exporter,
 * ProjectRepository, FilePathUtil and ContextHolder, and returns a new ExportViewModel on every
 * call.
 */
package app.di;

import android.app.Application;

import app.export.ExportViewModel;
import app.export.Exporter;
import app.media.file.path.ContextHolder;
import app.media.file.path.FilePathUtil;
import app.media.store.ProjectRepository;
import com.fenvivo.videoexport.FFMPEGOptions;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function to create the ExportViewModel responsible for managing the video export process.
 */
public final class ExportViewModelFactory extends Lambda implements Function2 {
	/**
	 * One shared instance serves every resolution, as invoke holds no state.
	 */
	public static final ExportViewModelFactory INSTANCE = new ExportViewModelFactory();
	
	public ExportViewModelFactory() {
		// Arity 2: the scope receiver and the parameter list.
		super(2);
	}
	
	/**
	 * @brief Constructs an ExportViewModel instance for a specific project.
	 * Resolves dependencies like Exporter and ProjectRepository and passes the projectId
	 * and export options given as definition parameters.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
        // Assigned only after both null checks pass, so a failed check never touches _params.
        String projectId;
        FFMPEGOptions options;
		// A non-null value of the wrong type fails at these casts with ClassCastException, before
		// either check.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		// The scope is checked first, so with both arguments null the exception names $receiver.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "<name for destructuring parameter 0>");
        // Two values are read from _params: get(0) as the String projectId and get(1) as the
        // FFMPEGOptions. A wrong type at either throws ClassCastException, and null passes
        // through.
        projectId = (String) _params.get(0);
        options = (FFMPEGOptions) _params.get(1);
		// The five looked-up dependencies precede projectId and options in the ExportViewModel
		// constructor, so callers must supply both values in that order.
		return new ExportViewModel(_receiver.get(Application.class, null, null),
		                           _receiver.get(Exporter.class, null, null),
		                           _receiver.get(ProjectRepository.class, null, null),
		                           _receiver.get(FilePathUtil.class, null, null),
		                           _receiver.get(ContextHolder.class, null, null),
		                           projectId,
                                   options);
	}
}
