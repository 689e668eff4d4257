/*
 * Resumption frame for ComicReaderViewModel.loadSectionItems, with entry and collected fields
 * beside the delivered result and label.
 */
package app.feed;

import app.sync.AdInsertionKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheContinuation extends ContinuationImpl {
   public AdInsertionKt entry;
   public ArrayList collected;
   public Object result;
   public final ComicReaderViewModel owner;
   public int label;

   public CacheContinuation(ComicReaderViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit turns label 1 into -2147483647 before re-entry; the null list argument
      // below carries no data.
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadSectionItems((List)null, this);
   }
}
