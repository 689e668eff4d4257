/*
 * Suspension frame for ContentRepository.loadReadyPages: it stores the value the call resumes with
 * and re-enters that method, passing itself as the continuation.
 */
package app.ads2;

import app.coroutines.internal.c_2;

public final class ClearCacheContinuation extends c_2 {
   public Object result;
   /**
    * Repository whose loadReadyPages is re-entered on each resume; set once in the constructor.
    */
   public final ContentRepository source;
   public int label;

   public ClearCacheContinuation(ContentRepository source, c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.source.loadReadyPages((String) null, this);
   }
}
