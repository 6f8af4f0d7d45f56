// Stand-in for kotlinx.coroutines.internal.MainDispatcherLoader under its obfuscated name: b is the real Main dispatcher.
package j.a.a;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class m_2 {
    private m_2() {
    }

    public static final MainCoroutineDispatcher b = Dispatchers.getMain();
}
