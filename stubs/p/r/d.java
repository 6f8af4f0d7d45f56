// Stand-in for kotlin.coroutines.Continuation under its obfuscated name; it is the real interface.
package p.r;

public interface d<T> extends kotlin.coroutines.Continuation<T> {
}
