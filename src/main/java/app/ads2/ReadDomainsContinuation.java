/*
 * Suspension frame for ContentRepository.fetchLogin: it stores the resumed value and re-enters
 * fetchLogin with itself as the continuation.
 */
package app.ads2;

import app.coroutines.internal.c_2;

public final class ReadDomainsContinuation extends c_2 {
   public Object result;
   /**
    * Repository re-entered on each resume; set once in the constructor.
    */
   public final ContentRepository source;
   public int label;

   public ReadDomainsContinuation(ContentRepository source, c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.source.fetchLogin(this);
   }
}
