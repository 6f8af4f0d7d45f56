// Stand-in for kotlin.jvm.internal.Reflection under its obfuscated name.
package p.t.c;

public final class p_2 {
    private p_2() {
    }

    /** getOrCreateKotlinClass */
    public static kotlin.reflect.KClass a(Class<?> javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
