package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for loadImageAds. Each resumption re-enters it with only this continuation.
 */
public final class RepositoryReadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final LoginViewModel this$0;

   public RepositoryReadContinuation(LoginViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the result and flags the call as a resumption before re-entering the suspend function.
      this.result = result;
      // OR keeps the low step bits. For example, label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadImageAds(this);
   }
}
