/*
 * Coroutine body that calls the Function2 held in session.b with false and
 * StaticTitleProvider.INSTANCE, then returns Unit.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import app.ui.StaticTitleProvider;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NotifyFalseJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final y_2 session;

   public NotifyFalseJob(y_2 session, Continuation completion) {
       super(2, completion);
       this.session = session;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create ignores its value argument and copies only the session, so every invoke runs a
      // fresh job against the same session.
      return new NotifyFalseJob(this.session, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1_2.P(result);
      ((Function2) this.session.b).invoke(false, StaticTitleProvider.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((NotifyFalseJob)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
