/*
 * Suspension frame for AdRepository.submitToDomains: it stores the resumed value and re-enters
 * that method with null domain arguments and itself as the continuation.
 */
package app.ads2;

import app.coroutines.internal.c_2;

public final class FetchTokenContinuation extends c_2 {
   public Object result;
   public int label;
   /**
    * Repository whose submitToDomains is re-entered on each resume.
    */
   public final AdRepository repository;

   public FetchTokenContinuation(AdRepository repository, c_2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object h(Object result) {
      this.result = result;
      // marks the call as resumed from this frame
      this.label |= Integer.MIN_VALUE;
      return this.repository.submitToDomains((app.sync.DomainType) null, (app.data.model.Domain) null, this);
   }
}
