/*
 * Handles the outcome of a media pick: the uri, name and type come in as three untyped arguments.
 * If any of them is null, invoke reports a Cancelled failure straight to onResult. If all are
 * present, it starts a coroutine in a new scope on the Default dispatcher that runs
 * startMediaImport with this action and all three values, so the import happens off the calling
 * thread.
 */
package app.media.picker;

import android.net.Uri;

import app.timeline.coroutines.CoroutineUtils;
import app.media.result.ImportError;
import app.media.result.MediaResult;

import com.fenvivo.models.MediaType;
import com.fenvivo.models.Viewport;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PickMediaAction extends Lambda implements Function3 {
    /**
     * The picker these results belong to.
     */
    public final MediaPickerBase picker;
    public final Function2 onResult;
    /**
     * Stored for the import step, which can reach it through the action passed to
     * startMediaImport.
     */
    public final Viewport viewport;

    public PickMediaAction(MediaPickerBase mediaPickerBase, Function2 onResult, Viewport viewport) {
        super(3);
        this.picker = mediaPickerBase;
        this.onResult = onResult;
        this.viewport = viewport;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Uri uri = (Uri) obj;
        String mediaName = (String) obj2;
        MediaType mediaType = (MediaType) obj3;
        // Any single missing value counts as a cancelled pick; for example a null uri with a valid
        // name and type still gives Cancelled.
        if (uri == null || mediaName == null || mediaType == null) {
            // No coroutine is started on this path; onResult is called at once with Boolean.FALSE
            // as its second argument.
            this.onResult.invoke(new MediaResult.Failure(ImportError.Cancelled), Boolean.FALSE);
        } else {
            // Complete input continues in MediaImportContinuation's startMediaImport, which receives
            // this action and all three values.
            CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, null, (Function2) (scope, completion) ->
                    MediaImportContinuationKt.startMediaImport(this, uri, mediaName, mediaType, (kotlin.coroutines.Continuation) completion), 3, null);
        }
        // invoke returns Unit at once on both paths, before the launched import finishes.
        return Unit.INSTANCE;
    }
}
