/*
 * Resumption frame for ReaderViewModel.applyLoadedPages, holding a list field beside the result
 * and label; invokeSuspend stores the result, sets label's top bit and calls applyLoadedPages with
 * a null list and this frame.
 */
package app.feed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExtractListContinuation extends ContinuationImpl {
   public List list;
   public Object result;
   public final ReaderViewModel owner;
   public int label;

   public ExtractListContinuation(ReaderViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.applyLoadedPages((List)null, this);
   }
}
