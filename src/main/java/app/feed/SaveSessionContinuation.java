/*
 * Resumption frame for AdFavoritesViewModel.fetchFavoriteAds: invokeSuspend stores the result,
 * sets label's top bit and calls fetchFavoriteAds again.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSessionContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AdFavoritesViewModel owner;

   public SaveSessionContinuation(AdFavoritesViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchFavoriteAds(this);
   }
}
