// Stand-in for org.koin.core.parameter.DefinitionParameters under its obfuscated name; it is the real class, a() and a(int) read values.
package q.a.b.m;

import java.util.ArrayList;
import java.util.Arrays;

public final class a extends org.koin.core.parameter.DefinitionParameters {
    private static final kotlin.reflect.KClass<?> ANY = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Object.class);

    public a(Object... values) {
        super(new ArrayList<>(Arrays.asList(values)));
    }

    /** component1: the first value. */
    public Object a() {
        return elementAt(0, ANY);
    }

    /** The value at index; a missing one throws NoParameterFoundException. */
    public Object a(int index) {
        return elementAt(index, ANY);
    }
}
