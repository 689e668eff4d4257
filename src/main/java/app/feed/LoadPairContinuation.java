/*
 * Resumption frame for ComicReaderViewModel.buildBanner, with two arrays, two index counters and
 * first and second slots.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPairContinuation extends ContinuationImpl {
   public Object[] array1;
   public Object[] array2;
   public Object first;
   public Object result;
   public Object second;
   public int i;
   public int j;
   public Object input;
   public int label;
   public final ComicReaderViewModel owner;

   public LoadPairContinuation(ComicReaderViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      // The delivered value is stored in input; the separate result field is not written here.
      this.input = value;
      this.label |= Integer.MIN_VALUE;
      return this.owner.buildBanner(null, null, this);
   }
}
