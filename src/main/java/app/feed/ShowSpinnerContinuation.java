/*
 * Calls the b callback of a y_2 state holder with true and the StaticTitleProvider title, the
 * counterpart of the lambdas that pass false. The body completes at once and returns Unit.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.StaticTitleProvider;
import com.google.android.gms.internal.measurement.r1_2;

public final class ShowSpinnerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final y_2 state;

   public ShowSpinnerContinuation(y_2 state, Continuation completion) {
      super(2, completion);
      this.state = state;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new ShowSpinnerContinuation(this.state, completion);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      r1_2.P(result);
      ((Function2) this.state.b).invoke(Boolean.TRUE, StaticTitleProvider.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(final Object collector, final Object completion) {
      // The first argument is cast to FlowCollector rather than CoroutineScope and is otherwise
      // unused; a non-null argument of another type throws ClassCastException.
      final ShowSpinnerContinuation showSpinnerContinuation = (ShowSpinnerContinuation) this.create((FlowCollector) collector, (Continuation) completion);
      final Unit instance = Unit.INSTANCE;
      showSpinnerContinuation.invokeSuspend(instance);
      return instance;
   }
}
