/*
 * Resumption frame for ComicReaderViewModel.loadAndAddSection, with index, offset, count, list,
 * entry and collected fields kept beside the result and label.
 */
package app.feed;

import app.sync.AdInsertionKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectEntriesContinuation extends ContinuationImpl {
   public int index;
   public AdInsertionKt entry;
   public ArrayList collected;
   public Object result;
   public int offset;
   public int count;
   public List list;
   public final ComicReaderViewModel owner;
   public int label;

   public CollectEntriesContinuation(ComicReaderViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Every argument here is zero or null, so this path passes no inputs of its own; only this
      // frame and its fields go along.
      return this.owner.loadAndAddSection(0, 0, 0, (List)null, (ArrayList)null, this);
   }
}
