// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its obfuscated name: a small working suspend lambda.
// It cannot be the real SuspendLambda (a Continuation<Object> and Function<Object>): the Java subclasses implement raw
// p.t.b.p_2 and cast create(...)'s p.r.d<o_2> to themselves, which javac refuses for such a class. Pattern: a subclass
// passes (arity, completion) up, overrides create(value, completion) to make a fresh instance bound to them,
// invokeSuspend(result) for the body, and b(receiver, completion) = create(...).invokeSuspend(Unit). kotlinx.coroutines
// starts it as a plain Function2: invoke(receiver, continuation) hands the continuation on as a p.r.d to b; a body that
// returns the real COROUTINE_SUSPENDED is resumed through resumeWith (on the context's dispatcher), and its outcome
// goes to the completion.
package p.r.j.a;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendFunction;

import p.o_2;

@SuppressWarnings("rawtypes")
public abstract class i implements p.r.d, SuspendFunction {
    private final Continuation<Object> completion;
    /** This block's body as the continuation a dispatcher runs. */
    private final Continuation<Object> body = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return i.this.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            run(result);
        }
    };

    /** arity counts the block's parameters with the continuation; completion gets the block's outcome. */
    public i(int arity, p.r.d<Object> completion) {
        this.completion = completion;
    }

    /** create(value, completion): a fresh instance of the block bound to value and completion. */
    public p.r.d<o_2> create(Object value, p.r.d<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** The block's body, run with the result it was resumed with; returns its value or COROUTINE_SUSPENDED. */
    protected abstract Object invokeSuspend(Object result);

    /** The block as a Function2: invoke(receiver, continuation). */
    public abstract Object b(Object receiver, Object completion);

    /** Function2.invoke as kotlinx.coroutines calls it: a real continuation is handed on as a p.r.d. */
    @SuppressWarnings("unchecked")
    public Object invoke(Object receiver, Object continuation) {
        Object obfuscated = continuation instanceof p.r.d || continuation == null
                ? continuation : new Completion((Continuation<Object>) continuation);
        return b(receiver, obfuscated);
    }

    @Override
    public CoroutineContext getContext() {
        if (completion == null) {
            throw new IllegalStateException("This coroutine has no completion");
        }
        return completion.getContext();
    }

    /**
     * Resumes the body with result on the context's dispatcher (as the real one resumes its intercepted self); a
     * finished body's value or exception goes to the completion.
     */
    @Override
    public void resumeWith(Object result) {
        ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
        if (interceptor == null) {
            run(result);
        } else {
            interceptor.interceptContinuation(body).resumeWith(result);
        }
    }

    private void run(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable failure) {
            outcome = ResultKt.createFailure(failure);
        }
        completion.resumeWith(outcome);
    }

    /** A real continuation seen as a p.r.d: context and results go to it unchanged. */
    private static final class Completion implements p.r.d<Object> {
        private final Continuation<Object> delegate;

        Completion(Continuation<Object> delegate) {
            this.delegate = delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
