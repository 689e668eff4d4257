/*
 * Runs a stored Function0 as a coroutine body: each invocation calls the action once and returns
 * Unit.
 */
package app.feed;

import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeActionJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 action;

   public InvokeActionJob(Function0 action, Continuation completion) {
      super(2, completion);
      this.action = action;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new InvokeActionJob(this.action, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1_2.P(result);
      this.action.invoke();
      return Unit.INSTANCE;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      // invoke makes a new job through create, which copies only the action, and runs it at once.
      // The scope argument is ignored, and an exception from the action propagates to the caller.
      return ((InvokeActionJob)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
