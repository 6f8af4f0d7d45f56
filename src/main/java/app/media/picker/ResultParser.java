package app.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import f.h.a.FilePickerActivity;

import java.util.List;

public final class ResultParser extends androidx.activity.result.contract.ActivityResultContract {
    /** The picker activity's intent; the input is not read. */
    @Override
    public Intent createIntent(Context context, Object input) {
        return new Intent(context, FilePickerActivity.class);
    }

    @Override
    public Object parseResult(int i, Intent intent) {
        f.h.a.j.MediaFile mediaFile = null;
        // Any other result code, a null intent or an empty list yields
        // null.
        if (i == Activity.RESULT_OK && intent != null) {
            List parcelableArrayListExtra = intent.getParcelableArrayListExtra("MEDIA_FILES");
            // Only the first picked file is used.
            if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
                mediaFile = (f.h.a.j.MediaFile) parcelableArrayListExtra.get(0);
            }
        }
        return mediaFile;
    }
}
