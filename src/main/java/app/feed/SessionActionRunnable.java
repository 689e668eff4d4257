/*
 * Runs one of two session actions for a HomeViewModel, selected by which constructor built it.
 * Mode 0 sets the b callback of the state holder to false and passes a dialog to its d callback;
 * one of that dialog's actions is a mode 1 copy of this runnable. Mode 1 launches HostFetchJob in
 * the view model's coroutine scope.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import app.coroutines.core.CoroutinesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.functional.Invokable;
import kotlin.Unit;
import app.lifecycle.ActivityCoroutineScope;
import app.ui.StaticTitleProvider;
import app.ui.Title;

public final class SessionActionRunnable implements Invokable {
   public final int mode;
   public final HomeViewModel owner;
   public final y_2 state;

   /**
    * Argument order alone selects the mode: (owner, state) gives 1 and (state, owner) gives 0, so
    * swapping the arguments changes the behaviour.
    */
   public SessionActionRunnable(HomeViewModel owner, y_2 state) {
      this.mode = 1;
      this.owner = owner;
      this.state = state;
   }

   public SessionActionRunnable(y_2 state, HomeViewModel owner) {
      this.mode = 0;
      this.state = state;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0: {
            y_2 var3 = this.state;
            ((Function2) var3.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
            Function1 var5 = (Function1) var3.d;
            HomeViewModel var4;
            SessionActionRunnable var2 = new SessionActionRunnable(var4 = this.owner, var3);
            // buildDialog receives four titles and two Function0 actions: var2, the mode 1
            // runnable, follows the third title, and ClearAppDataAction(owner, 2) follows the
            // fourth.
            var5.invoke(
               BaseViewModel.buildDialog(
                  new Title(new Object[0], 2131952243),
                  new Title(new Object[0], 2131952194),
                  new Title(new Object[0], 2131952153),
                  (kotlin.jvm.functions.Function0) var2,
                  new Title(new Object[0], 2131952160),
                  (kotlin.jvm.functions.Function0) new ClearAppDataAction(var4, 2)
               )
            );
            break;
         }
         default: {
            HomeViewModel var9 = this.owner;
            // Any mode other than 0 lands here; HostFetchJob receives the same view model and
            // state holder.
            CoroutinesKt.launch(ActivityCoroutineScope.scopeOf(var9), null, null, new HostFetchJob(var9, this.state, null), 3);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
