package app.feed;

import kotlin.coroutines.Continuation;
import app.coroutines.internal.ContinuationImpl;

/**
 * Continuation for processResponse. Its resumption re-enters it with a null first argument.
 */
public final class CacheReadContinuation extends ContinuationImpl {
   public String L$0;
   public Object result;
   public int label;
   public final SuspendDispatcher owner;

   public CacheReadContinuation(SuspendDispatcher owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the result and flags the call as a resumption before re-entering the suspend function.
      this.result = result;
      // Only the sign bit is set. For example, label 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return this.owner.processResponse(null, this);
   }
}
