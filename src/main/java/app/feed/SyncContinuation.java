/*
 * Resumption frame for ComicReaderViewModel2.fetchAdEntity: invokeSuspend stores the result, sets
 * label's top bit and re-enters fetchAdEntity.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   public Object result;
   public final ComicReaderViewModel2 owner;
   public int label;

   public SyncContinuation(ComicReaderViewModel2 owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchAdEntity(this);
   }
}
