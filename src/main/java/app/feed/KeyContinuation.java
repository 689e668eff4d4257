/*
 * Keeps the incoming result in value, then resumes SuspendDispatcher.processResponse with a null
 * argument and itself.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final SuspendDispatcher this_0;

    public KeyContinuation(SuspendDispatcher encodingCache, Continuation continuation) {
        super(continuation);
        this.this_0 = encodingCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Adding the sign bit leaves the step in the low bits unchanged; 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this_0.processResponse(null, this);
    }
}
