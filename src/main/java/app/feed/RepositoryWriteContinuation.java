package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for loadImageAd. Each resumption re-enters with only this continuation.
 */
public final class RepositoryWriteContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final LoginViewModel this$0;

   public RepositoryWriteContinuation(LoginViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the result and flags the call as a resumption before re-entering the suspend function.
      this.result = result;
      // OR keeps the step bits in label. For example, label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadImageAd(this);
   }
}
