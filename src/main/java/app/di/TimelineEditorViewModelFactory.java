/*
 * A Koin definition function for the timeline editor's view model. Koin passes the resolving Scope
 * and the caller's DefinitionParameters, and both are checked for null. The function then reads
 * the project id at index 0, looks up four dependencies in that scope and returns a new
 * TimelineEditorViewModel. It holds no state, so the shared INSTANCE serves every resolution.
 */
package app.di;

import app.media.result.MediaManager;
import app.media.store.ProjectRepository;
import app.prefs.RecentStore;
import app.support.SupportService;
import app.timeline.editor.TimelineEditorViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating an instance of TimelineEditorViewModel with its dependencies.
 */
public final class TimelineEditorViewModelFactory extends Lambda implements Function2 {
	public static final TimelineEditorViewModelFactory INSTANCE = new TimelineEditorViewModelFactory();
	
	public TimelineEditorViewModelFactory() {
		// Arity 2 matches the two-argument invoke.
		super(2);
	}
	
	/**
	 * @brief Creates a new instance of TimelineEditorViewModel using the given project id and injected dependencies.
	 */
	@Override public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// Null survives these casts, so the checks below handle it.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
        String projectId;
		// Each check throws for null, so a missing scope or parameters object fails here, before
		// any lookup runs.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		Intrinsics.checkNotNullParameter(_params, "<name for destructuring parameter 0>");
        // The first _params value must be a String or null; another type throws
        // ClassCastException. It becomes projectId, passed last after the four looked-up
        // dependencies.
        projectId = (String) _params.get(0);

        // The four lookups run left to right in constructor order, each with no qualifier and no
        // parameters; if one cannot be resolved, the view model is never built.
        return new TimelineEditorViewModel(_receiver.get(ProjectRepository.class, null, null),
                _receiver.get(MediaManager.class, null, null),
                _receiver.get(RecentStore.class, null, null),
                _receiver.get(SupportService.class, null, null),
                projectId);
	}
}
