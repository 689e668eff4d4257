/*
 * Holds the resumable state of a SyncCollector's suspending emit. When the awaited work completes,
 * this object records the outcome and re-enters the owner's emit with itself as the continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import net.elrarix.SuccessResult;

public final class SuspendingCollectContinuation3 extends ContinuationImpl {
    /**
     * This field and errorState are left for the owner to fill, so values survive a suspension;
     * this class never writes them.
     */
    public FlowCollector collector;
    public SuccessResult errorState;
    public final app.network.SyncCollector owner;
    public int label;
    public Object result;

    public SuspendingCollectContinuation3(app.network.SyncCollector syncCollector, Continuation continuation) {
        super(continuation);
        this.owner = syncCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
