/*
 * Koin definition lambda for the cover editor. It rejects a null scope or parameter list, takes a
 * project id from the parameters, resolves ProjectRepository and MediaManager from the scope, and
 * returns a new CoverEditorViewModel on each call.
 */
package app.di;

import app.cover.editor.CoverEditorViewModel;
import app.media.result.MediaManager;
import app.media.store.ProjectRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function to create an instance of CoverEditorViewModel with its dependencies: ProjectRepository and MediaManager.
 */
public final class CoverEditorViewModelFactory extends Lambda implements Function2 {
	public static final CoverEditorViewModelFactory INSTANCE = new CoverEditorViewModelFactory();

	public CoverEditorViewModelFactory() {
		super(2);
	}
	
	/**
	 * @brief Creates a new instance of CoverEditorViewModel using the given project id
	 * and injected dependencies: ProjectRepository and MediaManager.
	 */
	@Override
	public Object invoke(
    Object receiver,
    Object parameters
	)
	{
		// The casts let null through to the checks below.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
        String projectId;
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		// This label, not it, is what the exception names when the parameter list is null.
		Intrinsics.checkNotNullParameter(_params, "<name for destructuring parameter 0>");
        // The first _params value is cast to String as projectId; another type throws
        // ClassCastException, and null passes through. It goes last, after ProjectRepository and
        // MediaManager.
        projectId = (String) _params.get(0);
		// Both lookups run on every call. If the scope has no binding for either type, scope.get
		// throws and no view model is built.
		return new CoverEditorViewModel(_receiver.get(ProjectRepository.class, null, null),
		                                _receiver.get(MediaManager.class, null, null),
		                                projectId);
	}
}
