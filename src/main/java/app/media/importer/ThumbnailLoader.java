/*
 * Coroutine body that renders a thumbnail for the media held by a ThumbnailViewModel and posts it
 * to a LiveData. ThumbnailViewModel's lazy initializer constructs it with a fresh output and
 * launches it in the view-model scope. The coroutine machinery calls create to bind the scope,
 * then invokeSuspend to do the work.
 */
package app.media.importer;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import androidx.core.net.UriKt;

import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Media;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final MutableLiveData thumbnailOutput;
    public final ThumbnailViewModel viewModel;

    public ThumbnailLoader(MutableLiveData output, Continuation completion, ThumbnailViewModel thumbnailViewModel) {
        super(2, completion);
        this.thumbnailOutput = output;
        this.viewModel = thumbnailViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        if (completion != null) {
            ThumbnailLoader thumbnailLoader = new ThumbnailLoader(this.thumbnailOutput, completion, this.viewModel);
            thumbnailLoader.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) thumbnailLoader;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a bound copy and runs its body once with Unit as the resume value.
        return ((ThumbnailLoader) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Media media = this.viewModel.media;
        if (media != null) {
            // Only media whose kind has ordinal 0 gets ThumbnailUtils.createVideoThumbnail, called
            // with kind 1 on the file path; every other kind yields null. UriKt.toFile accepts
            // only file-scheme URIs and throws for others.
            Bitmap thumbnail = media.getKind().ordinal() != 0 ? null : ThumbnailUtils.createVideoThumbnail(UriKt.toFile(media.getUri()).getPath(), 1);
            // A null bitmap, from another kind or a failed extraction, posts nothing and leaves
            // the output without a value.
            if (thumbnail != null) {
                this.thumbnailOutput.postValue(thumbnail);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(media, "media");
        throw null;
    }
}
