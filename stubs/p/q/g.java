// Stand-in for kotlin.collections.CollectionsKt under its obfuscated name; each member hands on to the real one.
package p.q;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g {
    private g() {
    }

    /** throwIndexOverflow: an index counted past Integer.MAX_VALUE. */
    public static void a() {
        CollectionsKt.throwIndexOverflow();
    }

    /** listOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> a(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** toMutableList: a new ArrayList holding the collection's elements. */
    public static <T> List<T> a(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** sumOfLong: the sum of an Iterable of Long (typed Iterable<?> so that a(Collection) stays the more specific). */
    @SuppressWarnings("unchecked")
    public static long a(Iterable<?> values) {
        return CollectionsKt.sumOfLong((Iterable<Long>) values);
    }

    /** plus: a new list with the collection's elements followed by the other elements. */
    public static <T> List<T> a(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** listOf(array): a fixed-size list view of the array. */
    public static <T> List<T> b(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** last: the list's last element; NoSuchElementException when empty. */
    public static <T> T b(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}
