/*
 * Wraps a PlayerViewModel's task and passes the wrapped value to the d callback of a y_2 state
 * holder. It is packaged as a suspend lambda body that completes without suspending.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.google.android.gms.internal.measurement.r1_2;

public final class ErrorMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final y_2 state;
   public final PlayerViewModel message;

   public ErrorMessageContinuation(y_2 state, PlayerViewModel message, Continuation completion) {
      super(2, completion);
      this.state = state;
      this.message = message;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new ErrorMessageContinuation(this.state, this.message, completion);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      r1_2.P(result);
      final Function1 callback = (Function1) this.state.d;
      final PlayerViewModel message = this.message;
      // BaseViewModel.wrapTask receives the same view model, a TaskDispatcher(1, message) and the
      // flag 1; d gets the wrapped result, not the view model itself.
      callback.invoke(BaseViewModel.wrapTask(message, new TaskDispatcher(1, message), 1));
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      // The fresh instance carries the same state and view model, so running this lambda several
      // times leaves its own fields untouched.
      final ErrorMessageContinuation errorMessageContinuation = (ErrorMessageContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
      final Unit instance = Unit.INSTANCE;
      errorMessageContinuation.invokeSuspend(instance);
      return instance;
   }
}
