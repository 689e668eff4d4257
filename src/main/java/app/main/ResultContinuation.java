/*
 * Continuation frame for GuardedCollector.emit. On resume it stores the result, sets the sign bit
 * of label, and calls emit again with this frame.
 */
package app.main;

import app.network.GuardedCollector;

public final class ResultContinuation extends x9.c_2 {
    public Object result;
    public int label;
    public final GuardedCollector owner;

    public ResultContinuation(GuardedCollector guardedCollector, v9.c_2 continuation) {
        super(continuation);
        this.owner = guardedCollector;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
