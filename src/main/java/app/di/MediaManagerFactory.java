/*
 * Koin definition lambda that null-checks the scope and parameter list. It then builds a
 * MediaManager from four dependencies resolved from the scope, one of them under a named
 * qualifier.
 */
package app.di;

import android.content.Context;

import app.media.file.path.FileHelper;
import app.media.result.MediaManager;
import app.media.store.MediaFileManager;
import app.media.store.MediaRepository;
import app.timeline.coroutines.CoroutineUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * @brief Factory function for creating the MediaManager instance.
 */
public final class MediaManagerFactory extends Lambda implements Function2 {
	/**
	 * Shared instance; invoke holds no state between calls.
	 */
	public static final MediaManagerFactory INSTANCE = new MediaManagerFactory();

	public MediaManagerFactory() {
		// Arity 2: the scope receiver and the parameter list.
		super(2);
	}

	/**
	 * @brief Creates a new MediaManager instance, registered as a singleton.
	 * The MediaFileManager dependency is resolved with the "local" qualifier.
	 */
	@Override
	public Object invoke(
			Object receiver,
			Object parameters
	                    )
	{
		// A non-null argument of another type fails at these casts with ClassCastException; null
		// passes on to the checks.
		Scope _receiver = (Scope) receiver;
		DefinitionParameters _params = (DefinitionParameters) parameters;
		// A null scope therefore throws a NullPointerException before any lookup runs.
		Intrinsics.checkNotNullParameter(_receiver, "$receiver");
		// A null parameter list is reported as it, since no value is taken from the list.
		Intrinsics.checkNotNullParameter(_params, "it");
		// Four lookups fill the constructor in order: Context, MediaFileManager, MediaRepository,
		// FileHelper. Only the MediaFileManager lookup passes CoroutineUtils.named("local") rather
		// than null as its second argument, so editing that string changes the lookup itself.
		return new MediaManager(_receiver.get(Context.class, null, null),
		                        _receiver.get(MediaFileManager.class, CoroutineUtils.named("local"), null),
		                        _receiver.get(MediaRepository.class, null, null),
		                        _receiver.get(FileHelper.class, null, null));
	}
}
