/*
 * Resumption frame for ResultListViewModel.loadCachedResults: invokeSuspend stores the result,
 * sets label's top bit and re-enters with a null first argument.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public Object result;
   public final ResultListViewModel owner;
   public int label;

   public FetchContinuation(ResultListViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadCachedResults(null, this);
   }
}
