package app.coroutines.internal;

import kotlin.coroutines.Continuation;

/**
 * Base of the hand-written continuation frames: a Kotlin ContinuationImpl whose resume step is
 * h(result). Subclasses store the result and label, then re-enter their suspend function.
 */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    public abstract Object h(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return h(result);
    }
}
