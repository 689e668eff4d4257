/*
 * Sits between an upstream flow and a downstream FlowCollector, forwarding every NetworkResult it
 * receives. Before forwarding, each success result is rebuilt from its data, and any other result
 * is passed through unchanged.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import net.elrarix.NetworkResult;
import net.elrarix.SuccessResult;

public final class FlowEmitFilter2 implements FlowCollector {
    public final FlowCollector collector;

    public FlowEmitFilter2(FlowCollector collector) {
        this.collector = collector;
    }

    // Passes each result on, copying success results into a new SuccessResult.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object forwarded;
        // Any value that is not a NetworkResult makes this cast throw ClassCastException before
        // anything is forwarded.
        NetworkResult networkResult = (NetworkResult) obj;
        if (networkResult instanceof SuccessResult) {
            forwarded = new SuccessResult(((SuccessResult) networkResult).getData());
        } else {
            forwarded = networkResult;
        }
        Object emitResult = this.collector.emit(forwarded, continuation);
        // The downstream suspension marker is handed back so the caller suspends as well. Any
        // other outcome means the emit finished, so Unit is returned.
        return emitResult == CoroutineSingletons.COROUTINE_SUSPENDED ? emitResult : Unit.INSTANCE;
    }
}
