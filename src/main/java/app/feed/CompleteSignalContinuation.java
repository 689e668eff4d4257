/*
 * Signals completion by passing Unit to the c callback of a y_2 state holder. It is packaged as a
 * two-argument suspend lambda whose body finishes at once and never suspends.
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

public final class CompleteSignalContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final y_2 state;

   public CompleteSignalContinuation(y_2 state, Continuation completion) {
      super(2, completion);
      this.state = state;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new CompleteSignalContinuation(this.state, completion);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      r1_2.P(result);
      // Field c is taken as a one-argument function; a holder whose c is not a Function1 throws
      // ClassCastException here.
      final Function1 callback = (Function1) this.state.c;
      final Unit instance = Unit.INSTANCE;
      callback.invoke(instance);
      return instance;
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      // The body runs on a new instance tied to completion, not on this one, so the returned Unit
      // is the body's result and COROUTINE_SUSPENDED is never returned.
      final CompleteSignalContinuation completeSignalContinuation = (CompleteSignalContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
      final Unit instance = Unit.INSTANCE;
      completeSignalContinuation.invokeSuspend(instance);
      return instance;
   }
}
