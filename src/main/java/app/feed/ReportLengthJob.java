/*
 * Tells a LengthCallback whether the bearer token held by the owner's data store manager is longer
 * than the bare prefix. The job reads bearerToken() once and passes true or false to the callback,
 * then returns Unit.
 */
package app.feed;

import app.report.LengthCallback;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportLengthJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LengthCallback callback;
   public final HomeViewModel owner;

   public ReportLengthJob(HomeViewModel owner, LengthCallback callback, Continuation completion) {
      super(2, completion);
    this.callback = callback;
    this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      LengthCallback currentCallback = this.callback;
      return new ReportLengthJob(this.owner, currentCallback, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1_2.P(result);
      Boolean hasToken;
      // Only the length is compared: "Bearer " has 7 characters, so a value of 8 or more gives
      // true, and exactly "Bearer " or anything shorter gives false. The text itself is not
      // examined.
      if (this.owner.getDataStoreManager().bearerToken().length() > "Bearer ".length()) {
         hasToken = true;
      } else {
         hasToken = false;
      }

      this.callback.invoke(hasToken);
      return Unit.INSTANCE;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((ReportLengthJob)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
