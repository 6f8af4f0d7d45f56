// Stand-in for androidx.core.net.UriKt (core-ktx, not served): toFile(uri) is Uri.toFile, only a file: Uri has a file.
package androidx.core.net;

import android.net.Uri;

import java.io.File;

public final class UriKt {
    private UriKt() {
    }

    public static File toFile(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            throw new IllegalArgumentException("Uri lacks 'file' scheme: " + uri);
        }
        return new File(uri.getPath());
    }
}
