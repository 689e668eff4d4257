/*
 * Flow wrapper whose collect forwards to the wrapped flow. The downstream collector is wrapped in
 * a GuardedCollector tagged with a code picked from kind. Kinds 0 to 5 map to codes 9, 10, 11, 12,
 * 14 and 16, and every other kind uses 17.
 */
package app.main;

import app.network.GuardedCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter<T> implements Flow<T> {
    public final Flow<T> flow;
    /**
     * Fixed at construction. It is read on each collect call to pick the GuardedCollector code.
     */
    public final int kind;

    public FlowCollectorAdapter(Flow<T> flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        int type = kind;
        switch (type) {
            case 0: {
                Object result = this.flow.collect(new GuardedCollector<T>(collector, 9), continuation);
                // The coroutine suspension marker must be passed up unchanged so the caller can
                // suspend and resume later. Any completed result is replaced by Unit, whatever the
                // inner flow returned.
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = this.flow.collect(new GuardedCollector<T>(collector, 10), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = this.flow.collect(new GuardedCollector<T>(collector, 11), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            case 3: {
                Object result = this.flow.collect(new GuardedCollector<T>(collector, 12), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            case 4: {
                Object result = this.flow.collect(new GuardedCollector<T>(collector, 14), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            case 5: {
                Object result = this.flow.collect(new GuardedCollector<T>(collector, 16), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            // Catches negative kinds and kinds above 5. For example, kind 7 collects with code 17.
            default: {
                Object result = this.flow.collect(new GuardedCollector<T>(collector, 17), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
        }
    }
}
