// Stand-in for kotlinx.coroutines.Dispatchers under its obfuscated name: a is Default, c is IO (the real dispatchers).
package j.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class m0 {
    private m0() {
    }

    public static final CoroutineDispatcher a = Dispatchers.getDefault();
    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
