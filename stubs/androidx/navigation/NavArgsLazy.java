// Stand-in for androidx.navigation.NavArgsLazy (navigation-common-ktx, not served): the first getValue calls the args class's fromBundle(Bundle) on the producer's bundle and keeps the result.
package androidx.navigation;

import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class NavArgsLazy<Args extends NavArgs> implements Lazy<Args> {
    private final KClass<Args> navArgsClass;
    private final Function0<Bundle> argumentProducer;
    private Args cached;

    public NavArgsLazy(KClass<Args> navArgsClass, Function0<Bundle> argumentProducer) {
        this.navArgsClass = navArgsClass;
        this.argumentProducer = argumentProducer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Args getValue() {
        Args args = cached;
        if (args == null) {
            Bundle arguments = argumentProducer.invoke();
            try {
                args = (Args) JvmClassMappingKt.getJavaClass(navArgsClass)
                        .getMethod("fromBundle", Bundle.class).invoke(null, arguments);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            cached = args;
        }
        return args;
    }

    @Override
    public boolean isInitialized() {
        return cached != null;
    }
}
