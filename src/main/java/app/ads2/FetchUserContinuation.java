/*
 * Suspension frame for AdRepository.fetchNews: it keeps the resumed value and re-enters fetchNews
 * with itself as the only argument.
 */
package app.ads2;

import app.coroutines.internal.c_2;

public final class FetchUserContinuation extends c_2 {
   public Object result;
   public int label;
   /**
    * Repository re-entered on each resume; set once in the constructor.
    */
   public final AdRepository repository;

   public FetchUserContinuation(AdRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchNews(this);
   }
}
