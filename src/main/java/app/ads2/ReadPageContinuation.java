/*
 * Suspension frame for ContentRepository.loadBottomItem: it stores the resumed value and re-enters
 * that method with a null String, 0 and itself as the continuation.
 */
package app.ads2;

import java.util.List;
import app.coroutines.internal.c_2;

public final class ReadPageContinuation extends c_2 {
   public List entries;
   public Object result;
   /**
    * Repository whose loadBottomItem is re-entered on each resume.
    */
   public final ContentRepository source;
   public int label;
   public int page;

   public ReadPageContinuation(ContentRepository source, c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.source.loadBottomItem((String) null, 0, this);
   }
}
