/*
 * Adapts an activity result into a three-argument callback of uri, name and media type, always
 * passing MediaType.VIDEO as the type.
 */
package app.media.picker;

import com.fenvivo.models.MediaType;

import kotlin.jvm.functions.Function3;

public final class ResultCallback<O> implements androidx.activity.result.ActivityResultCallback {
    public final Function3 callback;

    public ResultCallback(Function3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        f.h.a.j.MediaFile mediaFile = (f.h.a.j.MediaFile) obj;
        // A null result passes a null uri and name, which a PickMediaAction callback turns into a
        // Cancelled failure.
        this.callback.invoke(mediaFile != null ? mediaFile.uri : null, mediaFile != null ? mediaFile.name : null, MediaType.VIDEO);
    }
}
