// Stand-in for kotlinx.coroutines.channels.SendChannel under its obfuscated name; it is the real interface (offer).
package j.a.x1;

public interface z<E> extends kotlinx.coroutines.channels.SendChannel<E> {
}
