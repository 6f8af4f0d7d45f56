// Stand-in for kotlinx.coroutines.channels.ReceiveChannel under its obfuscated name; it is the real interface.
package j.a.x1;

public interface v<E> extends kotlinx.coroutines.channels.ReceiveChannel<E> {
}
