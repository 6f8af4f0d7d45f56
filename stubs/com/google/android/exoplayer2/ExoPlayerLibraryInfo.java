// Stand-in for ExoPlayer's ExoPlayerLibraryInfo: registerModule and registeredModules().
package com.google.android.exoplayer2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ExoPlayerLibraryInfo {
    private static final Set<String> modules = new LinkedHashSet<>();

    private ExoPlayerLibraryInfo() {
    }

    /**
     * Package-private in this stub; ExoPlayer's registerModule is public.
     */
    static synchronized void registerModule(String name) {
        modules.add(name);
    }

    /** The modules registered so far, comma separated. */
    public static synchronized String registeredModules() {
        return String.join(", ", modules);
    }
}
