// Stand-in for androidx.core.content.ContextCompat under its obfuscated name: a(context, permission) is checkSelfPermission.
package l.h.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a {
    private a() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
