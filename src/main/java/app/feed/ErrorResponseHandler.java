/*
 * Collects NetworkResult values from a flow and turns them into callbacks on a y_2 state holder. A
 * SuccessResult removes the temporary upload file that the view model reports, then shows a dialog
 * through ShowErrorDialogContinuation on the main dispatcher. A ServerError with code 400 becomes
 * an error dialog built from the response body's message field and is handed on through
 * ResultCallbackSuspend. Every other result is ignored and yields Unit.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import app.crash.CrashReporter;
import kotlin.coroutines.Continuation;
import app.coroutines.CoroutinesKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import app.data.model.DialogContent;
import app.data.model.ServiceFactory;
import kotlin.Unit;
import com.g2.app.data.model.ErrorResp;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import java.io.File;
import net.elrarix.NetworkResult;
import net.elrarix.ServerError;
import net.elrarix.SuccessResult;

public final class ErrorResponseHandler implements FlowCollector {
   public final FeedViewModel repository;
   public final y_2 state;

   public ErrorResponseHandler(FeedViewModel repository, y_2 state) {
      this.repository = repository;
      this.state = state;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      NetworkResult result = (NetworkResult) value;
      boolean success = result instanceof SuccessResult;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      y_2 state = this.state;
      Object unit = Unit.INSTANCE;
      FeedViewModel repository = this.repository;
      if (success) {
         String path = repository.findTempUploadFile(repository, repository);
         // A null path means there is no file to remove. A failure to delete is reported to
         // CrashReporter and does not stop the dialog from being shown.
         if (path != null) {
            File file = new File(path);

            try {
               if (file.exists()) {
                  file.delete();
               }
            } catch (Exception exception) {
               CrashReporter.getInstance().report(exception);
            }
         }

         DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
         // withContext switches to the main dispatcher for the callback. If it suspends,
         // COROUTINE_SUSPENDED must be passed up unchanged so the caller can be resumed later;
         // otherwise Unit is returned.
         Object outcome = CoroutinesKt.withContext(Dispatchers.getMain(), new ShowErrorDialogContinuation(repository, state, null), completion);
         return outcome == suspended ? outcome : unit;
      }

      if (result instanceof ServerError) {
         ServerError serverError = (ServerError) result;
         // Only code 400 is handled; any other server error falls through to return Unit with no
         // callback.
         if (serverError.getCode() == 400) {
            String title = repository.requireApplication().getString(2131951758);
            JsonObject body = (JsonObject) serverError.getBody();
            JsonElement element;
            String message;
            // A missing body or a missing message field leaves message null in the
            // ErrorResp.Error. A body that is not a JsonObject makes the cast above throw
            // ClassCastException.
            if (body != null && (element = body.get("message")) != null) {
               message = element.getAsString();
            } else {
               message = null;
            }

            ErrorResp.Error error = new ErrorResp.Error(title, message, null);
            DialogContent dialog = repository.buildErrorDialog(new ErrorResp(error), (kotlin.jvm.functions.Function0) new ServiceFactory(18));
            DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
            Object outcome = CoroutinesKt.withContext(Dispatchers.getMain(), new ResultCallbackSuspend(state, dialog, null), completion);
            if (outcome == suspended) {
               return outcome;
            }
         }
      }

      return unit;
   }

   /**
    * The upload flow's recovery after a failure: sets the loading state of [session] (its b) to
    * showing, with no message; the failed request's handler is passed along unused.
    */
   public static void handleRecovery(ErrorResponseHandler handler, y_2 session, boolean showing) {
      ((kotlin.jvm.functions.Function2) session.b).invoke(showing, app.ui.StaticTitleProvider.INSTANCE);
   }
}
