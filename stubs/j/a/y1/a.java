// Stand-in for kotlinx.coroutines.flow.Flow under its obfuscated name; it is the real interface.
package j.a.y1;

public interface a<T> extends kotlinx.coroutines.flow.Flow<T> {
}
