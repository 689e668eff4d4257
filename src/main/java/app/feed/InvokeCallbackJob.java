/*
 * Coroutine body that passes the stored DialogContent item to the function held in session.d and
 * returns Unit. Each invoke builds a fresh job through create, carrying the same session and item,
 * and runs it at once.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import app.data.model.DialogContent;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InvokeCallbackJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final y_2 session;
   public final DialogContent item;

   public InvokeCallbackJob(y_2 cont, DialogContent item, Continuation completion) {
      super(2, completion);
    this.session = cont;
    this.item = item;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new InvokeCallbackJob(this.session, this.item, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1_2.P(result);
        // session.d is cast to Function1 only when the job runs, so a value of any other type
        // fails here and not at construction.
        Function1 callback = (Function1) this.session.d;
        callback.invoke((DialogContent) this.item);
      return Unit.INSTANCE;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((InvokeCallbackJob)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
