/*
 * Resumption frame for VideoViewModel.fetchAnimation: invokeSuspend stores the result, sets
 * label's top bit and re-enters fetchAnimation.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFlagsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final VideoViewModel owner;

   public LoadFlagsContinuation(VideoViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchAnimation(this);
   }
}
