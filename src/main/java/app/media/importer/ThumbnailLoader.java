package app.media.importer;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.v4.media.session.MediaSessionCompat;

import app.timeline.coroutines.CoroutineUtils;

import com.fenvivo.models.Media;

import kotlinx.coroutines.CoroutineScope;

import l.p.v;

import p.o_2;
import p.r.j.a.i;
import p.t.b.p_2;
import p.t.c.j_2;

/**
 * Coroutine body that reads the view model's media and puts a video thumbnail into
 * `thumbnailOutput`.
 */
public final class ThumbnailLoader extends i implements p_2 {
    public CoroutineScope scope;
    public final v thumbnailOutput;
    public final ThumbnailViewModel viewModel;

    public ThumbnailLoader(v output, p.r.d completion, ThumbnailViewModel thumbnailViewModel) {
        super(2, completion);
        this.thumbnailOutput = output;
        this.viewModel = thumbnailViewModel;
    }

    @Override
    public final p.r.d<o_2> create(Object obj, p.r.d<?> completion) {
        if (completion != null) {
            // Each run gets a fresh loader sharing the same output and view model, with the scope
            // taken from `obj`.
            ThumbnailLoader thumbnailLoader = new ThumbnailLoader(this.thumbnailOutput, completion, this.viewModel);
            thumbnailLoader.scope = (CoroutineScope) obj;
            return (p.r.d<o_2>) (p.r.d) thumbnailLoader;
        }
        j_2.a("completion");
        throw null;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        return ((ThumbnailLoader) create(obj, (p.r.d) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p.r.i.a suspended = p.r.i.a.COROUTINE_SUSPENDED;
        // The resumed result is checked before any work is done.
        CoroutineUtils.throwOnFailure(obj);
        Media media = this.viewModel.media;
        if (media != null) {
            // Only a kind with ordinal 0 gets a thumbnail; any other kind yields null. Reordering
            // Kind's constants changes which media get one.
            Bitmap thumbnail = media.getKind().ordinal() != 0 ? null : ThumbnailUtils.createVideoThumbnail(MediaSessionCompat.b(media.getUri()).getPath(), 1);
            // A null bitmap, from another kind or a failed decode, leaves the output untouched.
            if (thumbnail != null) {
                this.thumbnailOutput.a(thumbnail);
            }
            return o_2.a;
        }
        j_2.a("media");
        throw null;
    }
}
