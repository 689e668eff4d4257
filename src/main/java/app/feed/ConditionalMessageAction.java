/*
 * Sends the holder's b callback one of two states. When the captured flag is set and the
 * ResultListViewModel's paging state reports its end, b gets true with the "no more" list title;
 * otherwise it gets false with the static title. create and invoke rebuild the body around the
 * same three captured values for every call.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import com.g2.app.R;
import app.ui.StaticTitleProvider;
import app.ui.Title;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean seenInfoLoadFailure;
    public final ResultListViewModel repository;
    public final y_2 holder;

    public ConditionalMessageAction(boolean z, ResultListViewModel resultListViewModel, y_2 actionHolder, Continuation continuation) {
        super(2, continuation);
        this.seenInfoLoadFailure = z;
        this.repository = resultListViewModel;
        this.holder = actionHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalMessageAction(this.seenInfoLoadFailure, this.repository, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalMessageAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // b is taken from the holder before r1_2.P runs on the result, and each run calls it
        // exactly once.
        Function2 toggle = (Function2) this.holder.b;
        r1_2.P(obj);
        // With the flag false the paging state is never read, because && stops at the first
        // operand.
        if (this.seenInfoLoadFailure && this.repository.getPagingState().isEndReached()) {
            toggle.invoke(Boolean.TRUE, new Title(new Object[0], R.string.list_no_more));
        } else {
            toggle.invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
