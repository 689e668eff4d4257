/*
 * Casts each emitted value to NetworkResult and forwards it unchanged, with the caller's
 * continuation, to a downstream collector.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import net.elrarix.NetworkResult;

public final class FlowMapperV0 implements FlowCollector {
    public final FlowCollector delegate;

    public FlowMapperV0(FlowCollector flowCollector) {
        this.delegate = flowCollector;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) obj;
        Object emit = this.delegate.emit(networkResult, continuation);
        // The suspension marker is returned as is so the caller suspends; any other result becomes
        // Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
