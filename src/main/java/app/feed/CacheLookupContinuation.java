package app.feed;

import app.coroutines.internal.ContinuationImpl;

/**
 * Continuation for the static loadImageAd. On re-entry it passes the owner along with itself.
 */
public final class CacheLookupContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ComicReaderViewModel2 this$0;

   public CacheLookupContinuation(ComicReaderViewModel2 owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the result and flags the call as a resumption before re-entering the suspend function.
      this.result = result;
      // OR preserves the step bits in label. For example, label 3 becomes 0x80000003.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadImageAd(this);
   }
}
