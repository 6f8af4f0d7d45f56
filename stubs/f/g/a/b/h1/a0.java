// Stand-in for ExoPlayer's Util under its obfuscated name: e = DEVICE_DEBUG_INFO, a(o1, o2) = areEqual.
package f.g.a.b.h1;

import android.os.Build;

import java.util.Objects;

public final class a0 {
    /** DEVICE_DEBUG_INFO */
    public static final String e =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private a0() {
    }

    /** areEqual: both null or equal. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
