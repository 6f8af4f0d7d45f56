/*
 * Exposes a Kotlin suspend lambda as a Flow: collect hands the collector and continuation straight
 * to action, and the key passed to the constructor is kept in both action_ and key.
 */
package app.media.store;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ActionCollector implements Flow {
    public final Function2 action;
    public final Object action_;
    public final Object key;

    public ActionCollector(Function2 action, Object key) {
        this.action = action;
        this.action_ = key;
        this.key = key;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.action.invoke(collector, continuation);
        // A suspended call must return COROUTINE_SUSPENDED so the caller can resume later; any
        // other result means collection finished, and it is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
