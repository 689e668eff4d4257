/*
 * Suspension frame for ContentRepository.loadCarousel: it records the resumed value and re-enters
 * loadCarousel with a null String and itself as the continuation.
 */
package app.ads2;

import java.util.List;
import app.coroutines.internal.c_2;

public final class ReadAllEntriesContinuation extends c_2 {
   public List entries;
   public Object result;
   /**
    * Repository re-entered on each resume; set once in the constructor.
    */
   public final ContentRepository source;
   public int label;

   public ReadAllEntriesContinuation(ContentRepository source, c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.source.loadCarousel((String) null, this);
   }
}
