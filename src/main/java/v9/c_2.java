package v9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * kotlin.coroutines.Continuation under its renamed name. {@link #adapt} presents any continuation
 * as one: a continuation of another kind is wrapped so that its result and context pass through.
 */
public interface c_2<T> extends Continuation<T> {

    @SuppressWarnings("unchecked")
    static c_2<Object> adapt(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof c_2) {
            return (c_2<Object>) continuation;
        }
        return new Adapter((Continuation<Object>) continuation);
    }

    /** Resumes the wrapped continuation, in its own context. */
    final class Adapter implements c_2<Object> {
        private final Continuation<Object> delegate;

        Adapter(Continuation<Object> delegate) {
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
