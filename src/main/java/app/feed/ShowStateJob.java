/*
 * Coroutine body that calls the function held in session.c with Unit and returns that Unit, the
 * same work NotifyJob does. Each invoke makes a fresh job through create with the same session and
 * runs it immediately.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShowStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final y_2 session;

   public ShowStateJob(y_2 cont, Continuation completion) {
      super(2, completion);
    this.session = cont;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ShowStateJob(this.session, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1_2.P(result);
        // The cast to Function1 happens when the job runs, so a session.c of another type fails
        // only at that point.
        Function1 callback = (Function1) this.session.c;
        Unit unit = Unit.INSTANCE;
        callback.invoke(unit);
      return unit;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((ShowStateJob)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
