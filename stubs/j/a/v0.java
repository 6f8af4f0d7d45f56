// Stand-in for kotlinx.coroutines.GlobalScope under its obfuscated name: f is the real GlobalScope.
package j.a;

import kotlinx.coroutines.GlobalScope;

public final class v0 {
    private v0() {
    }

    public static final GlobalScope f = GlobalScope.INSTANCE;
}
