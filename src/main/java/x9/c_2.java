package x9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * kotlin's ContinuationImpl (the state of a suspend function) under its renamed name: h is
 * invokeSuspend.
 */
public abstract class c_2 extends ContinuationImpl implements v9.c_2<Object> {

    @SuppressWarnings("unchecked")
    public c_2(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    /** The intercepted form of this continuation, kept once worked out (see CompatUtils.resolveDelegate). */
    public v9.c_2<Object> c;

    public abstract Object h(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return h(result);
    }
}
