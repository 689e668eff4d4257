/*
 * Suspension frame for ContentRepository.getPageAt: it stores the resumed value and re-enters
 * getPageAt with index 0 and itself as the continuation.
 */
package app.ads2;

import app.coroutines.internal.c_2;

public final class DeleteAtContinuation extends c_2 {
   public int index;
   public Object result;
   /**
    * Repository re-entered on each resume; set once in the constructor.
    */
   public final ContentRepository source;
   public int label;

   public DeleteAtContinuation(ContentRepository source, c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.source.getPageAt(0, this);
   }
}
