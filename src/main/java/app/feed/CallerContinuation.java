/*
 * Saves the result, then resumes ResponseHandler.handleUserInfo with a null argument and itself.
 * L$0 keeps a HomeViewModel3 across that call.
 */
package app.feed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallerContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final ResponseHandler this_0;
    public HomeViewModel3 L$0;

    public CallerContinuation(ResponseHandler responseHandler, Continuation continuation) {
        super(continuation);
        this.this_0 = responseHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label without touching the step held in its low bits.
        this.label |= Integer.MIN_VALUE;
        return this_0.handleUserInfo(null, this);
    }
}
