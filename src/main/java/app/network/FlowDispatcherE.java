/*
 * Collects the wrapped upstream flow through a new SyncCollector built from the downstream
 * collector, the NetworkDependencies object and a variant number, so each upstream value passes
 * through that SyncCollector before reaching the downstream collector. The caller's continuation
 * goes straight to the upstream collect, and a fresh SyncCollector is made on every collect call.
 */
package app.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowDispatcherE implements Flow {
    // Passed on to the collector to select its behaviour.
    public final int variant;
    public final Flow delegate;
    public final NetworkDependencies block;

    public FlowDispatcherE(Flow flow, NetworkDependencies transform, int i) {
        this.variant = i;
        this.delegate = flow;
        this.block = transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.variant;
        NetworkDependencies transform = this.block;
        // Marker returned by a suspended call; it is passed back to the caller unchanged.
        Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        Flow flow = this.delegate;
        switch (i) {
            case 0:
                SyncCollector syncCollector = new SyncCollector(flowCollector, transform, 0);
                Object collect = flow.collect(syncCollector, continuation);
                // A collect that finished without suspending has its result replaced by Unit, so
                // callers see either the suspension marker or Unit.
                if (collect != obj) {
                    collect = unit;
                }
                return collect == obj ? collect : unit;
            case 1:
                SyncCollector syncCollector2 = new SyncCollector(flowCollector, transform, 1);
                Object collect2 = flow.collect(syncCollector2, continuation);
                if (collect2 != obj) {
                    collect2 = unit;
                }
                return collect2 == obj ? collect2 : unit;
            case 2:
                SyncCollector syncCollector3 = new SyncCollector(flowCollector, transform, 2);
                Object collect3 = flow.collect(syncCollector3, continuation);
                if (collect3 != obj) {
                    collect3 = unit;
                }
                return collect3 == obj ? collect3 : unit;
            default:
                // Every variant other than 0, 1 or 2, including negative ones, reaches
                // SyncCollector as 3; for example, variant 7 becomes 3.
                SyncCollector syncCollector4 = new SyncCollector(flowCollector, transform, 3);
                Object collect4 = flow.collect(syncCollector4, continuation);
                if (collect4 != obj) {
                    collect4 = unit;
                }
                return collect4 == obj ? collect4 : unit;
        }
    }
}
