/*
 * Builds a simple dialog from three string-resource titles and a ServiceFactory(18) action, then
 * passes it to the c callback of a y_2 state holder. ErrorResponseHandler runs it on the main
 * dispatcher after a SuccessResult, once any temporary file has been removed.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.model.DialogContent;
import app.data.model.ServiceFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.Title;
import com.google.android.gms.internal.measurement.r1_2;

public final class ShowErrorDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FeedViewModel repository;
   public final y_2 state;

   public ShowErrorDialogContinuation(FeedViewModel repository, y_2 state, Continuation completion) {
      super(2, completion);
      this.repository = repository;
      this.state = state;
   }

   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      return new ShowErrorDialogContinuation(this.repository, this.state, completion);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      r1_2.P(result);
      // ServiceFactory(18) serves as the dialog's Function0 action, the same kind of action that
      // ErrorResponseHandler gives its dialog for code 400.
      final ServiceFactory wrapper = new ServiceFactory(18);
      final Title title = new Title(new Object[0], 2131951759);
      final Title title2 = new Title(new Object[0], 2131951749);
      final Title title3 = new Title(new Object[0], 2131952134);
      // buildSimpleDialog is called through BaseViewModel.Companion with this view model as its
      // first argument. The result goes to c, whereas the ResultCallback lambdas deliver their
      // dialogs to d.
      final DialogContent dialog = BaseViewModel.Companion.buildSimpleDialog(this.repository, title, title2, title3, (kotlin.jvm.functions.Function0) wrapper);
      ((Function1) this.state.c).invoke(dialog);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(final Object scope, final Object completion) {
      final ShowErrorDialogContinuation showErrorDialogContinuation = (ShowErrorDialogContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
      final Unit instance = Unit.INSTANCE;
      showErrorDialogContinuation.invokeSuspend(instance);
      return instance;
   }
}
