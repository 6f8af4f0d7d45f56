// Stand-in for kotlinx.coroutines.CoroutineScope under its obfuscated name; it is the real interface.
package j.a;

public interface b0 extends kotlinx.coroutines.CoroutineScope {
}
