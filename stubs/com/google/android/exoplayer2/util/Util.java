// Stand-in for ExoPlayer's Util: DEVICE_DEBUG_INFO and areEqual.
package com.google.android.exoplayer2.util;

import android.os.Build;

import java.util.Objects;

public final class Util {
    public static final String DEVICE_DEBUG_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Util() {
    }

    /** Both null or equal. */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
