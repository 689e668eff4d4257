/*
 * Forwards a captured DialogContent to the d callback of a y_2 state holder from inside a suspend
 * lambda. The lambda's body completes in one pass and returns Unit, so it never suspends.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.model.DialogContent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.google.android.gms.internal.measurement.r1_2;

public final class ResultCallbackDispatch extends SuspendLambda implements Function2<Object, Object, Object> {
   public final y_2 state;
   public final DialogContent dialog;

   public ResultCallbackDispatch(y_2 state, DialogContent dialog, Continuation completion) {
      super(2, completion);
      this.state = state;
      this.dialog = dialog;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new ResultCallbackDispatch(this.state, this.dialog, completion);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      // The result goes to r1_2.P, then d receives the dialog; a d that is not a Function1 throws
      // ClassCastException.
      r1_2.P(result);
      ((Function1) this.state.d).invoke(this.dialog);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      // A fresh copy keeps the same state and dialog and is run at once with Unit as its result.
      // The first argument is only cast, never read.
      final ResultCallbackDispatch resultCallbackDispatch = (ResultCallbackDispatch) this.create((CoroutineScope) scope, (Continuation) completion);
      final Unit instance = Unit.INSTANCE;
      resultCallbackDispatch.invokeSuspend(instance);
      return instance;
   }
}
