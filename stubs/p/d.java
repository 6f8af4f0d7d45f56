// Stand-in for kotlin.Lazy under its obfuscated name; every p.d is a real kotlin.Lazy.
package p;

public interface d<T> extends kotlin.Lazy<T> {
}
