/*
 * Passes each NetworkResult to a downstream collector, replacing a SuccessResult with a new one
 * built from its data and forwarding any other result as is.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import net.elrarix.NetworkResult;
import net.elrarix.SuccessResult;

public final class FlowFilterC0 implements FlowCollector {
    public final FlowCollector delegate;

    public FlowFilterC0(FlowCollector flowCollector) {
        this.delegate = flowCollector;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException if a value that is not a NetworkResult is emitted.
        NetworkResult networkResult = (NetworkResult) obj;
        boolean z = networkResult instanceof SuccessResult;
        FlowCollector flowCollector = this.delegate;
        if (z) {
            // Success results are re-wrapped before being passed on.
            SuccessResult successResult = (SuccessResult) networkResult;
            // Only getData() is read, so the object passed downstream differs from the one
            // received.
            Object emit = flowCollector.emit(new SuccessResult(successResult.getData()), continuation);
            // A suspended downstream emit returns the marker so this emit suspends too; otherwise
            // Unit is returned.
            if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return emit;
            }
        } else {
            Object emit2 = flowCollector.emit(networkResult, continuation);
            if (emit2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return emit2;
            }
        }
        return Unit.INSTANCE;
    }
}
