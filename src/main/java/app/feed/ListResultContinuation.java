package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.data.model.HomeResp;
import java.util.ArrayList;

/**
 * Continuation for loadPageItems. Each resumption re-enters it with a null first argument.
 */
public final class ListResultContinuation extends ContinuationImpl {
   public HomeResp.Category L$0;
   public ArrayList L$1;
   public Object result;
   public int label;
   public final ComicReaderViewModel2 this$0;

   public ListResultContinuation(ComicReaderViewModel2 owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the result and flags the call as a resumption before re-entering the suspend function.
      this.result = result;
      // Only the sign bit is added, and the low step bits survive. For example, label 1 becomes
      // 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadPageItems(null, this);
   }
}
