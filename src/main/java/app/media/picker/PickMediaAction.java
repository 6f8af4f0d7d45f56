package app.media.picker;

import android.net.Uri;

import app.timeline.coroutines.CoroutineUtils;
import app.media.result.ImportError;
import app.media.result.MediaResult;

import com.fenvivo.models.MediaType;
import com.fenvivo.models.Viewport;

import j.a.m0;

import p.o_2;
import p.t.b.p_2;
import p.t.b.q_2;
import p.t.c.k_2;

public final class PickMediaAction extends k_2 implements q_2 {
    public final MediaPickerBase picker;
    public final p_2 onResult;
    public final Viewport viewport;

    public PickMediaAction(MediaPickerBase mediaPickerBase, p_2 onResult, Viewport viewport) {
        super(3);
        this.picker = mediaPickerBase;
        this.onResult = onResult;
        this.viewport = viewport;
    }

    @Override
    public Object a(Object obj, Object obj2, Object obj3) {
        Uri uri = (Uri) obj;
        String str = (String) obj2;
        MediaType mediaType = (MediaType) obj3;
        // A null in any of the three arguments counts as a cancelled pick. It is reported at once
        // as a Cancelled failure together with Boolean.FALSE.
        if (uri == null || str == null || mediaType == null) {
            this.onResult.b(new MediaResult.Failure(ImportError.Cancelled), Boolean.FALSE);
        } else {
            // Complete input continues in MediaImportContinuation's startMediaImport, which receives
            // this action and all three values.
            CoroutineUtils.launch(CoroutineUtils.createScope(m0.a), null, null, (p_2) (scope, completion) ->
                    MediaImportContinuationKt.startMediaImport(this, uri, str, mediaType, (kotlin.coroutines.Continuation) completion), 3, null);
        }
        return o_2.a;
    }
}
