/*
 * Suspension frame for ContentRepository.loadListForKey: it stores the resumed value and re-enters
 * that method with a null key String and itself as the continuation.
 */
package app.ads2;

import app.coroutines.internal.c_2;

public final class ReadValueContinuation extends c_2 {
   public String key;
   public Object result;
   /**
    * Repository re-entered on each resume; set once in the constructor.
    */
   public final ContentRepository source;
   public int label;

   public ReadValueContinuation(ContentRepository source, c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.source.loadListForKey((String) null, this);
   }
}
