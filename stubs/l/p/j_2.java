// Stand-in for androidx.lifecycle.LifecycleCoroutineScope under its obfuscated name: hands on to the owner's real scope.
package l.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.coroutines.CoroutineContext;

public final class j_2 extends LifecycleCoroutineScope {
    private final LifecycleCoroutineScope scope;

    j_2(LifecycleCoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public Lifecycle getLifecycle$lifecycle_runtime_ktx_release() {
        return scope.getLifecycle$lifecycle_runtime_ktx_release();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
