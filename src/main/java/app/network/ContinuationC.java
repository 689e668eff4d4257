/*
 * Holds the saved state of a suspended SyncCollector emit: a label, the latest result, the fields
 * next and input, and the collector in outer. On resumption, invokeSuspend records the result,
 * flags the label and re-enters outer's emit with this continuation.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import net.elrarix.SuccessResult;

public final class ContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector next;
    public SuccessResult input;
    public final SyncCollector outer;

    public ContinuationC(SyncCollector syncCollector, Continuation continuation) {
        super(continuation);
        this.outer = syncCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
