/*
 * Suspension frame for ContentRepository.loadFullImage: it stores the resumed value and re-enters
 * that method with a null String, false and itself as the continuation.
 */
package app.ads2;

import java.util.List;
import app.coroutines.internal.c_2;

public final class SaveFlagContinuation extends c_2 {
   public boolean flag;
   public List items;
   public Object result;
   /**
    * Repository whose loadFullImage is re-entered on each resume.
    */
   public final ContentRepository source;
   public int label;

   public SaveFlagContinuation(ContentRepository source, c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.source.loadFullImage((String) null, false, this);
   }
}
