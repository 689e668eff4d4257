/*
 * Holds the resumable state of a suspending emit on a SuspendDispatcher. When the awaited work
 * completes, this object stores the outcome and calls the dispatcher's emit again with itself as
 * the continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.feed.SuspendDispatcher;
import kotlin.coroutines.Continuation;

public final class SuspendingCallContinuation1 extends ContinuationImpl {
    public final SuspendDispatcher flow;
    public int label;
    public Object result;

    public SuspendingCallContinuation1(SuspendDispatcher suspendDispatcher, Continuation continuation) {
        super(continuation);
        this.flow = suspendDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the value, so the re-entered emit must work from the result and label
        // stored on this object.
        return this.flow.emit(null, this);
    }
}
