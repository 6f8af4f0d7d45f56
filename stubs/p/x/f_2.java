// Stand-in for kotlin.text.StringsKt under its obfuscated name: a(...) is startsWith with Kotlin's default-argument mask.
package p.x;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    /** startsWith$default: bit 2 of mask means ignoreCase was left at its default, false. */
    public static boolean a(String string, String prefix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }
}
