/*
 * Suspension frame for ContentRepository.isNotVip: it stores the value the call resumes with and
 * re-enters isNotVip, passing itself as the continuation.
 */
package app.ads2;

import app.sync.AdInsertionKt;
import app.coroutines.internal.c_2;

public final class ReadAppInfoContinuation extends c_2 {
   public AdInsertionKt appInfo;
   public Object result;
   /**
    * Repository re-entered on each resume; set once in the constructor.
    */
   public final ContentRepository source;
   public int label;

   public ReadAppInfoContinuation(ContentRepository source, c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.source.isNotVip(this);
   }
}
