// Stand-in for org.koin.core.definition.BeanDefinition under its obfuscated name: one key (type + qualifier) and how to build it.
package q.a.b.h;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public final class a<T> {
    /** The scope definition it was declared in. */
    public final q.a.b.p.b a;
    /** The type it is looked up by. */
    public final KClass<?> b;
    /** The qualifier it is looked up by, or null. */
    public final q.a.b.n.a c;
    /** Builds the instance from the scope it is resolved in and the lookup's parameters. */
    public final Function2<? super q.a.b.p.a, ? super q.a.b.m.a, ? extends T> d;
    public final c e;
    /** Further types it is found by. */
    public final List<KClass<?>> f;
    public final d g;
    /** Properties (the real Koin class): CoroutineUtils.setIsViewModel sets "isViewModel" to true here. */
    public final org.koin.core.definition.Properties h;

    /**
     * Kotlin's default-argument constructor; bit 128 of defaults leaves properties and bit 256 callbacks to
     * their defaults (the app passes 384 and nulls). No scope of the app is ever closed, so onClose
     * callbacks are not kept.
     */
    @SuppressWarnings("unchecked")
    public a(q.a.b.p.b scopeDefinition, KClass<?> primaryType, q.a.b.n.a qualifier,
             Function2<? super q.a.b.p.a, ? super q.a.b.m.a, ? extends T> definition, c kind, List secondaryTypes,
             d options, org.koin.core.definition.Properties properties,
             org.koin.core.definition.Callbacks<T> callbacks, int defaults) {
        this.a = scopeDefinition;
        this.b = primaryType;
        this.c = qualifier;
        this.d = definition;
        this.e = kind;
        this.f = secondaryTypes;
        this.g = options;
        this.h = (defaults & 128) != 0 || properties == null ? new org.koin.core.definition.Properties() : properties;
    }

    /** Whether a lookup of this type and qualifier finds this definition. */
    public boolean is(KClass<?> type, org.koin.core.qualifier.Qualifier qualifier) {
        return (b.equals(type) || f.contains(type)) && Objects.equals(value(c), value(qualifier));
    }

    private static String value(org.koin.core.qualifier.Qualifier qualifier) {
        return qualifier != null ? qualifier.getValue() : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && b.equals(((a<?>) other).b) && Objects.equals(value(c), value(((a<?>) other).c));
    }

    @Override
    public int hashCode() {
        return Objects.hash(b, value(c));
    }

    @Override
    public String toString() {
        return "[" + e + ":'" + kotlin.jvm.JvmClassMappingKt.getJavaClass(b).getName() + "'"
                + (c != null ? ",qualifier:" + c.getValue() : "") + "]";
    }
}
