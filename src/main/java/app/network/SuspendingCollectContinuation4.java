/*
 * Holds the resumable state of an AuthResultCollector's suspending emit. When the awaited work
 * completes, this object records the outcome and re-enters the owner's emit with itself as the
 * continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import net.elrarix.SuccessResult;

public final class SuspendingCollectContinuation4 extends ContinuationImpl {
    /**
     * This field and errorState are left for the owner to fill, so values survive a suspension;
     * this class never writes them.
     */
    public FlowCollector collector;
    public SuccessResult errorState;
    public final app.network.AuthResultCollector owner;
    public int label;
    public Object result;

    public SuspendingCollectContinuation4(app.network.AuthResultCollector authResultCollector, Continuation continuation) {
        super(continuation);
        this.owner = authResultCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
