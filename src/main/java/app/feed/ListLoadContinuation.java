/*
 * Resumption frame for ComicReaderViewModel.buildSections. Besides result and label, it has list
 * fields, an iterator, a loop index and count, the current HomeResp.Category entry, an AdContent
 * source and a second owner reference.
 */
package app.feed;

import app.ads2.AdContent;
import app.data.model.HomeResp;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {
   public List items;
   public List list;
   public List pageList;
   public Object result;
   public int index;
   public int count;
   public Iterator iterator;
   public HomeResp.Category entry;
   public ComicReaderViewModel owner;
   public AdContent source;
   public int label;
   public final ComicReaderViewModel owner2;

   public ListLoadContinuation(ComicReaderViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner2 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-entry passes three nulls and goes through owner2, the field set by the constructor; the
      // field named owner is not set here.
      return this.owner2.buildSections((List)null, (List)null, (AdContent)null, this);
   }
}
