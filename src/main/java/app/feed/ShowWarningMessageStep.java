/*
 * Calls the function held in callbacks.b with TRUE and a Title built from an empty Object array
 * and 2131952181; invoke runs this on a copy made by f.
 */
package app.feed;

import app.ui.Title;

public final class ShowWarningMessageStep extends x9.i_2 implements F9.e_2 {
    public final android.support.v4.media.session.y_2 callbacks;

    public ShowWarningMessageStep(android.support.v4.media.session.y_2 callbacks, v9.c_2 continuation) {
        super(2, continuation);
        this.callbacks = callbacks;
    }

    /**
     * Only callbacks is carried over; obj is not used.
     */
    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new ShowWarningMessageStep(this.callbacks, continuation);
    }

    /**
     * The casts expect a FlowCollector and a Continuation; h runs on the copy and Unit is
     * returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowWarningMessageStep showWarningMessageStep = (ShowWarningMessageStep) f((kotlinx.coroutines.flow.FlowCollector) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        showWarningMessageStep.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        ((kotlin.jvm.functions.Function2) this.callbacks.b).invoke(Boolean.TRUE, new Title(new Object[0], 2131952181));
        return kotlin.Unit.INSTANCE;
    }
}
