// Stand-in for kotlin.collections.EmptyList under its obfuscated name (the real one is final): f_4 is the immutable empty list.
package p.q;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class i<E> extends AbstractList<E> implements RandomAccess, Serializable {
    public static final i f_4 = new i();

    private i() {
    }

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    private Object readResolve() {
        return f_4;
    }
}
