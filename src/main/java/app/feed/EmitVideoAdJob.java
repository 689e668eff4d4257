/*
 * Looks up the video ad at adIndex in the owner's pendingPages and, if one is found, posts it to
 * videoAdLive wrapped in a ValueEvent. When pendingPages is null or getVideoAdAt returns null,
 * nothing is posted and the job simply returns Unit.
 */
package app.feed;

import app.ads2.AdContent;
import app.sync.AdInsertionKt;
import app.ui.ValueEvent;
import com.g2.app.data.entity.VideoAdEntity;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmitVideoAdJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int adIndex;
   public final ReaderViewModel owner;

   public EmitVideoAdJob(ReaderViewModel owner, int adIndex, Continuation completion) {
      super(2, completion);
    this.owner = owner;
    this.adIndex = adIndex;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new EmitVideoAdJob(this.owner, this.adIndex, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1_2.P(result);
      ReaderViewModel repository = this.owner;
      // pendingPages is read once into a local, so the null check and the lookup work on the same
      // object even if the field is reassigned meanwhile.
      AdContent pages = repository.pendingPages;
      VideoAdEntity entity;
      if (pages != null) {
         entity = AdInsertionKt.getVideoAdAt(pages, this.adIndex);
      } else {
         entity = null;
      }

      if (entity != null) {
         repository.videoAdLive.postValue(new ValueEvent(entity));
      }

      return Unit.INSTANCE;
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((EmitVideoAdJob)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
