// Stand-in for ExoPlayer's ExoPlayerLibraryInfo under its obfuscated name: a() = registeredModules().
package f.g.a.b;

import java.util.LinkedHashSet;
import java.util.Set;

public final class y {
    private static final Set<String> modules = new LinkedHashSet<>();

    private y() {
    }

    static synchronized void register(String name) {
        modules.add(name);
    }

    /** registeredModules: the modules registered so far, comma separated. */
    public static synchronized String a() {
        return String.join(", ", modules);
    }
}
