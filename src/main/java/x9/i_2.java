package x9;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * kotlin's SuspendLambda under its renamed name: f is create and h is invokeSuspend. Completions
 * of any kind are accepted and passed on as {@link v9.c_2}.
 */
public abstract class i_2 extends SuspendLambda implements v9.c_2<Object> {

    @SuppressWarnings("unchecked")
    public i_2(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    public abstract v9.c_2 f(Object value, v9.c_2 completion);

    @SuppressWarnings("rawtypes")
    public final v9.c_2 f(Object value, Continuation completion) {
        return f(value, v9.c_2.adapt(completion));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) f(value, v9.c_2.adapt(completion));
    }

    public abstract Object h(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return h(result);
    }
}
