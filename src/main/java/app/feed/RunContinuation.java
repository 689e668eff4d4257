/*
 * Once the incoming value is saved, resumes AppInfoHandler.handleResponse with a null argument and
 * itself.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final AppInfoHandler this_0;

    public RunContinuation(AppInfoHandler appInfoHandler, Continuation continuation) {
        super(continuation);
        this.this_0 = appInfoHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marking label sets only the top bit, so step 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this_0.handleResponse(null, this);
    }
}
