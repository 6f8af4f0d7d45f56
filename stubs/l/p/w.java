// Stand-in for androidx.lifecycle.Observer under its obfuscated name, whose onChanged the code names c.
package l.p;

public interface w<T> extends androidx.lifecycle.Observer<T> {
    void c(T t);

    @Override
    default void onChanged(T t) {
        c(t);
    }
}
