/*
 * Collects the result of a favorite-removal request and reacts to each emitted value. A
 * SuccessResult whose data count is above zero runs the function held in session.c, then deletes
 * the favorite locally through the repository using tag and position. Any other outcome, whether a
 * failure or a count of zero or less, runs the function held in session.d instead.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import app.data.model.FavoriteRemoveResp;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import net.elrarix.NetworkResult;
import net.elrarix.SuccessResult;

public final class CheckPendingAction implements FlowCollector {
   public final int position;
   public final FavoriteViewModelBase repository;
   public final y_2 session;
   public final String tag;

   public CheckPendingAction(y_2 session, FavoriteViewModelBase repository, int position, String tag) {
      this.session = session;
      this.repository = repository;
      this.position = position;
      this.tag = tag;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      NetworkResult state = (NetworkResult)value;
      Function1 fallback = (Function1) this.session.d;
      if (state instanceof SuccessResult) {
         // A count of 0 or less takes the same fallback path as a non-success result.
         if (((FavoriteRemoveResp)((SuccessResult)state).getData()).getSuccess().getData() > 0) {
            ((Function1) this.session.c).invoke(Unit.INSTANCE);
            // The local delete runs only after the session.c callback has been invoked.
            Object deleted = this.repository.getFavoriteRepo().deleteFavorite(this.tag, this.position, continuation);
            Object outcome;
            // A suspended delete hands COROUTINE_SUSPENDED back so the collector pauses here; a
            // finished delete falls through and emit returns Unit.
            if (deleted == CoroutineSingletons.COROUTINE_SUSPENDED) {
               outcome = deleted;
            } else {
               outcome = Unit.INSTANCE;
            }

            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
               return outcome;
            }
         } else {
            fallback.invoke(Unit.INSTANCE);
         }
      } else {
         fallback.invoke(Unit.INSTANCE);
      }

      return Unit.INSTANCE;
   }
}
