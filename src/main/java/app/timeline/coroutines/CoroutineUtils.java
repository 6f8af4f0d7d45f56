/*
 * Static helpers that each delegate to a library call or do a small computation. They cover lazy
 * values, collection and string helpers, byte-array joining and timing, and Koin module,
 * qualifier, parameter and view-model helpers. There are also coroutine launching with
 * reflection-based adapting of blocks, random ids, toasts, and NavDirections that carry a project
 * id. No shared state is kept here; getKoin and getViewModel need the global container to be
 * started first.
 */
package app.timeline.coroutines;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavDirections;

import com.fenvivo.R;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ReceiveChannel;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * Static helpers the compiler merged into one class: Kotlin standard-library and coroutine helpers,
 * the dependency container's helpers, ids, toasts and the editor's navigation directions.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    // ---- Kotlin standard library ----

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        // Defaults to SYNCHRONIZED, so concurrent first reads wait on one running initializer
        // instead of each running it.
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // Returns the size without iterating when the Iterable is a Collection, otherwise
        // defaultSize. For example, a five-element ArrayList gives 5, and any other Iterable with
        // default 10 gives 10.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask) {
        // Compares the first prefix.length() characters. With ignoreCase true, "Video.mp4" starts
        // with "vid"; with false it does not. A prefix longer than text gives false.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Rethrows the exception of a failed kotlin.Result value. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static long roundToLong(float value) {
        // Math.round on a float rounds halves upward: 2.5f gives 3 and -2.5f gives -2.
        return Math.round(value);
    }

    /** The two arrays one after the other. */
    public static byte[] plus(byte[] first, byte[] second) {
        // The second array starts where the first ends: lengths 3 and 2 give 5 bytes, with the
        // second array at indices 3 and 4.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** Runs the block and returns how long it took, in milliseconds. */
    public static double measureDuration(Function0<?> block) {
        long start = System.nanoTime();
        block.invoke();
        // nanoTime differences are monotonic; 2,500,000 ns becomes 2.5 ms. If block throws, the
        // exception propagates and no duration is returned.
        return (System.nanoTime() - start) / 1_000_000.0;
    }

    // ---- Dependency container ----

    public static Module module(boolean createdAtStart, boolean override, Function1 declaration, int defaults) {
        // defaults is a bit mask: bit value 1 forces createdAtStart to false and 2 forces override
        // to false, so defaults 3 resets both whatever was passed. The declaration then runs at
        // once, registering its definitions before the module is returned.
        if ((defaults & 1) != 0) {
            createdAtStart = false;
        }
        if ((defaults & 2) != 0) {
            override = false;
        }
        Module module = new Module(createdAtStart, override);
        declaration.invoke(module);
        return module;
    }

    public static StringQualifier named(String name) {
        return new StringQualifier(name);
    }

    public static DefinitionParameters parametersOf(Object[] values) {
        // Values keep their array order, which is what get(0) and get(1) read in the factories,
        // for example Media then Viewport for ThumbnailViewModelFactory.
        return DefinitionParametersKt.parametersOf(values);
    }

    public static void setIsViewModel(BeanDefinition<?> definition) {
        definition.getProperties().set("isViewModel", true);
    }

    public static Koin getKoin(ComponentCallbacks owner) {
        KoinContext context = GlobalContext.INSTANCE;
        Koin koin = context.getOrNull();
        // getOrNull gives null until the Koin application is started, so any lookup before startup
        // fails here; owner plays no part, which is why getViewModel passes null.
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return koin;
    }

    /** The owner's view model of that type, created by the container on first use. */
    @SuppressWarnings("unchecked")
    public static <T> T getViewModel(ViewModelStoreOwner owner, KClass<?> type, Qualifier qualifier, Function0<?> parameters) {
        Scope scope = getKoin(null).getScopeRegistry().getRootScope();
        // ViewModelProvider calls create only when the owner's store has no instance for the key,
        // so Koin builds the view model once per store and key, from the root scope.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                // The parameters function is handed to the lookup unevaluated.
                return (V) scope.get(type, qualifier, (Function0<DefinitionParameters>) parameters);
            }
        };
        ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), factory);
        Class<ViewModel> javaClass = (Class<ViewModel>) JvmClassMappingKt.getJavaClass(type);
        // A qualifier's value becomes the store key, so the same class under named("a") and
        // unqualified gives two separate instances.
        return (T) (qualifier != null ? provider.get(qualifier.getValue(), javaClass) : provider.get(javaClass));
    }

    // ---- Coroutines ----

    /**
     * Launches a block in the scope. The block is a suspend lambda (a Function2 of scope and
     * continuation) or one of the project's job objects with a suspending invoke().
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                             Object block, int mask, Object marker) {
        // A null context means EmptyCoroutineContext, so only the scope's context applies. A null
        // start means DEFAULT, which schedules the block at once.
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, suspendBlock(block));
    }

    @SuppressWarnings("unchecked")
    private static Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> suspendBlock(Object block) {
        if (block instanceof Function2) {
            return (Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object>) block;
        }
        Method invoke;
        try {
            // A block that is not a Function2 needs a public invoke(Continuation); without one,
            // launch throws IllegalArgumentException before any coroutine starts.
            invoke = block.getClass().getMethod("invoke", Continuation.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(block + " is not a suspend block", e);
        }
        // The adapter drops the scope argument: the block receives only the continuation. Its
        // return value, either a result or a suspension marker, goes back to the coroutine
        // machinery.
        return (scope, continuation) -> {
            try {
                return invoke.invoke(block, continuation);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Unwrapping InvocationTargetException makes the coroutine fail with the block's
                // own exception, checked or not.
                return rethrow(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> Object rethrow(Throwable error) throws E {
        // The unchecked cast to E lets a checked exception escape without a throws clause; this
        // method always throws and never returns normally.
        throw (E) error;
    }

    public static void cancel(ReceiveChannel<?> channel, java.util.concurrent.CancellationException cause,
                              int mask, Object marker) {
        channel.cancel(cause);
    }

    // ---- Ids and messages ----

    public static String generateId() {
        // Returns a random version-4 UUID as its 36-character hyphenated string.
        return UUID.randomUUID().toString();
    }

    public static void showToast(Activity activity, String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- Editor navigation ----

    /** A navigation action of the editor that carries the project's id. */
    abstract static class ProjectDirection implements NavDirections {
        private final String projectId;

        ProjectDirection(String projectId) {
            this.projectId = projectId;
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on each call; the key projectId must match the argument name
            // the destination reads.
            Bundle arguments = new Bundle();
            arguments.putString("projectId", projectId);
            return arguments;
        }

        public String getProjectId() {
            return projectId;
        }
    }

    /**
     * The three directions differ only in their action id; each one carries the same projectId
     * argument.
     */
    public static final class ToImportDirection extends ProjectDirection {
        public ToImportDirection(String projectId, Object unused) {
            super(projectId);
        }

        @Override
        public int getActionId() {
            return R.id.action_editor_to_import;
        }
    }

    public static final class ToPermissionsDirection extends ProjectDirection {
        public ToPermissionsDirection(String projectId, Object unused) {
            super(projectId);
        }

        @Override
        public int getActionId() {
            return R.id.action_editor_to_permissions;
        }
    }

    public static final class ToExportDirection extends ProjectDirection {
        public ToExportDirection(String projectId, Object unused) {
            super(projectId);
        }

        @Override
        public int getActionId() {
            return R.id.action_editor_to_export_options;
        }
    }
}
