/*
 * Sets the b callback of a y_2 state holder to true, paired with the shared StaticTitleProvider
 * title. It is packaged as a two-argument suspend lambda whose single step returns Unit.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.StaticTitleProvider;
import com.google.android.gms.internal.measurement.r1_2;

public final class ToastShowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final y_2 state;

   public ToastShowContinuation(y_2 state, Continuation completion) {
      super(2, completion);
      this.state = state;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new ToastShowContinuation(this.state, completion);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      // r1_2.P handles the result before b is invoked; b must be a Function2, or the cast throws
      // ClassCastException.
      r1_2.P(result);
      ((Function2) this.state.b).invoke(Boolean.TRUE, StaticTitleProvider.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      // A fresh instance bound to completion does the work immediately, so b has already been
      // called with true when invoke returns; the scope argument is unused.
      final ToastShowContinuation toastShowContinuation = (ToastShowContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
      final Unit instance = Unit.INSTANCE;
      toastShowContinuation.invokeSuspend(instance);
      return instance;
   }
}
