package app.feed;

import android.support.v4.media.session.y_2;
import app.core.CrashReporter;
import app.coroutines.Continuation;
import app.coroutines.core.CoroutinesKt;
import app.coroutines.core.Dispatchers;
import app.coroutines.dispatch.Work;
import app.coroutines.flow.FlowCollector;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scheduling.DefaultScheduler;
import app.data.model.DialogContent;
import app.data.model.ServiceFactory;
import app.lang.Unit;
import com.g2.app.data.model.ErrorResp;
import com.google.gson.JsonObject;
import com.google.gson.m_2;
import java.io.File;
import net.elrarix.NetworkResult;
import net.elrarix.ServerError;
import net.elrarix.SuccessResult;

/**
 * Collects network results. On success it removes the temporary upload file and then shows a
 * dialog. A 400 server error shows the server's message, and every other result is ignored.
 */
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
         String path = FeedViewModel.findTempUploadFile(repository);
         // With no temporary upload file there is nothing to delete, but the dialog is still
         // shown.
         if (path != null) {
            File file = new File(path);

            // Errors while deleting are reported, not rethrown, so cleanup cannot stop the dialog
            // step that follows.
            try {
               if (file.exists()) {
                  file.delete();
               }
            } catch (Exception exception) {
               CrashReporter.getInstance().report(exception);
            }
         }

         DefaultScheduler scheduler = Dispatchers.DEFAULT;
         Object outcome = CoroutinesKt.withContext(Work.INSTANCE, new ShowErrorDialogContinuation(repository, state, null), completion);
         // A suspension marker is passed through so the caller suspends as well. Any other outcome
         // becomes Unit.
         return outcome == suspended ? outcome : unit;
      }

      if (result instanceof ServerError) {
         ServerError serverError = (ServerError) result;
         // Only status 400 produces a dialog. Other codes fall through to Unit with nothing shown.
         if (serverError.code == 400) {
            String title = repository.requireApplication().getString(2131951758);
            JsonObject body = (JsonObject) serverError.body;
            m_2 element;
            String message;
            // A null body or a missing "message" key leaves the message null. The dialog is still
            // built with the title.
            if (body != null && (element = body.j("message")) != null) {
               message = element.i();
            } else {
               message = null;
            }

            ErrorResp.Error error = new ErrorResp.Error(title, message, 4);
            DialogContent dialog = repository.buildErrorDialog(new ErrorResp(error), new ServiceFactory(18));
            DefaultScheduler scheduler = Dispatchers.DEFAULT;
            Object outcome = CoroutinesKt.withContext(Work.INSTANCE, new ResultCallbackSuspend(state, dialog, null), completion);
            if (outcome == suspended) {
               return outcome;
            }
         }
      }

      return unit;
   }
}
