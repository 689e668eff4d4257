package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.data.model.HomeResp;
import java.util.ArrayList;

/**
 * Continuation for fetchInstagramFeed. Every resumption from here re-enters it with a null first
 * argument.
 */
public final class ListStateContinuation extends ContinuationImpl {
   public ArrayList L$0;
   public HomeResp.Category L$1;
   public ArrayList L$2;
   public Object result;
   public int label;
   public final ComicReaderViewModel2 this$0;

   public ListStateContinuation(ComicReaderViewModel2 owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the result and flags the call as a resumption before re-entering the suspend function.
      this.result = result;
      // OR sets only the sign bit and keeps the step bits. For example, label 2 becomes
      // 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.buildCategorySection(null, this);
   }
}
