package app.main;

import V9.N_2;

import app.network.GuardedCollector;

import r9.y_2;

/**
 * kind picks the GuardedCollector mode: 0 to 5 map to 9, 10, 11, 12, 14, 16, anything else to 17.
 */
public final class FlowCollectorAdapter implements V9.g_2 {
    public final V9.g_2 flow;
    public final int kind;

    public FlowCollectorAdapter(N_2 flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object b(V9.h collector, v9.c_2 continuation) {
        int type = kind;
        switch (type) {
            case 0: {
                Object result = this.flow.b(new GuardedCollector(collector, 9), continuation);
                // A suspended result passes through unchanged; any completed result is replaced by
                // unit.
                return result != w9.a_2.COROUTINE_SUSPENDED ? y_2.a : result;
            }
            case 1: {
                Object result = this.flow.b(new GuardedCollector(collector, 10), continuation);
                return result != w9.a_2.COROUTINE_SUSPENDED ? y_2.a : result;
            }
            case 2: {
                Object result = this.flow.b(new GuardedCollector(collector, 11), continuation);
                return result != w9.a_2.COROUTINE_SUSPENDED ? y_2.a : result;
            }
            case 3: {
                Object result = this.flow.b(new GuardedCollector(collector, 12), continuation);
                return result != w9.a_2.COROUTINE_SUSPENDED ? y_2.a : result;
            }
            case 4: {
                Object result = this.flow.b(new GuardedCollector(collector, 14), continuation);
                return result != w9.a_2.COROUTINE_SUSPENDED ? y_2.a : result;
            }
            case 5: {
                Object result = this.flow.b(new GuardedCollector(collector, 16), continuation);
                return result != w9.a_2.COROUTINE_SUSPENDED ? y_2.a : result;
            }
            default: {
                Object result = this.flow.b(new GuardedCollector(collector, 17), continuation);
                return result != w9.a_2.COROUTINE_SUSPENDED ? y_2.a : result;
            }
        }
    }
}
