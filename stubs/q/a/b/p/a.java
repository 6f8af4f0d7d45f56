// Stand-in for org.koin.core.scope.Scope under its obfuscated name: a(type, qualifier, parameters) resolves (get); a Single is built once, a Factory each time.
package q.a.b.p;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class a {
    private final b definition;
    private final Map<q.a.b.h.a<?>, Object> singles = new IdentityHashMap<>();

    public a(b definition) {
        this.definition = definition;
    }

    /**
     * get: the instance for the type and qualifier (matched by value, so the real Koin's qualifiers serve
     * too). parameters may be null or give this class's or the real DefinitionParameters. An unknown key
     * throws org.koin.core.error.NoBeanDefFoundException.
     */
    @SuppressWarnings("unchecked")
    public <T> T a(KClass<?> type, org.koin.core.qualifier.Qualifier qualifier, Function0<?> parameters) {
        q.a.b.h.a<?> found = null;
        synchronized (definition.c) {
            for (q.a.b.h.a<?> candidate : definition.c) {
                if (candidate.is(type, qualifier)) {
                    found = candidate;
                    break;
                }
            }
        }
        if (found == null) {
            throw raise(new org.koin.core.error.NoBeanDefFoundException("No definition found for class:'"
                    + kotlin.jvm.JvmClassMappingKt.getJavaClass(type).getName() + "'"
                    + (qualifier != null ? " & qualifier:'" + qualifier.getValue() + "'" : "")
                    + ". Check your definitions!"));
        }
        if (found.e == q.a.b.h.c.Factory) {
            return (T) create(found, parameters);
        }
        synchronized (singles) {
            if (singles.containsKey(found)) {
                return (T) singles.get(found);
            }
            Object instance = create(found, parameters);
            singles.put(found, instance);
            return (T) instance;
        }
    }

    private Object create(q.a.b.h.a<?> found, Function0<?> parameters) {
        Object given = parameters != null ? parameters.invoke() : null;
        q.a.b.m.a values;
        if (given instanceof q.a.b.m.a) {
            values = (q.a.b.m.a) given;
        } else if (given != null) {
            values = new q.a.b.m.a(new ArrayList<>(((org.koin.core.parameter.DefinitionParameters) given).getValues()).toArray());
        } else {
            values = new q.a.b.m.a();
        }
        return found.d.invoke(this, values);
    }

    /** Throws a checked exception of the real Koin unchecked, as Kotlin code does. */
    @SuppressWarnings("unchecked")
    static <E extends Exception> RuntimeException raise(Exception exception) throws E {
        throw (E) exception;
    }
}
