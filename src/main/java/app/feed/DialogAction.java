/*
 * Holds two actions in one class; actionId picks between them and only the constructors set it.
 * Action 0 calls callback.b with FALSE and StaticTitleProvider.INSTANCE. It then hands callback.d
 * a dialog from BaseViewModel.buildDialog, passing a new action-1 instance over the same owner,
 * callback and params as the dialog's Function0 argument, along with a ClickListener. Action 1
 * gives S9.x_2.s the value of t1.N_2.g(owner) and a lambda that runs SaveStateRunner(owner,
 * params, callback).invoke with the completion it receives.
 */
package app.feed;

import app.ui.StaticTitleProvider;
import app.ui.Title;

import java.util.Map;

public final class DialogAction implements F9.a_2 {
    public final int actionId;

    public final android.support.v4.media.session.y_2 callback;

    public final HomeViewModel owner;

    public final Map params;

    public DialogAction(HomeViewModel owner, android.support.v4.media.session.y_2 callback, Map map) {
        this.actionId = 1;
        this.owner = owner;
        this.callback = callback;
        this.params = map;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                ((F9.e_2) this.callback.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
                ((F9.c_2) this.callback.d).invoke(BaseViewModel.buildDialog(new Title(new Object[0], 2131952247), new Title(new Object[0], 2131952198), new Title(new Object[0], 2131952153), (kotlin.jvm.functions.Function0) new DialogAction(this.owner, this.callback, this.params), new Title(new Object[0], 2131952160), new ClickListener(this.owner, 0)));
                return r9.y_2.a;
            default:
                S9.x_2.s(t1.N_2.g(this.owner), null, null, (F9.e_2) (scope, completion) -> new SaveStateRunner(this.owner, this.params, this.callback).invoke((kotlin.coroutines.Continuation) completion), 3);
                return r9.y_2.a;
        }
    }

    /**
     * Same three values as the other constructor, but with callback first; this argument order is
     * what selects action 0.
     */
    public DialogAction(android.support.v4.media.session.y_2 callback, HomeViewModel homeViewModel, Map params2) {
        this.actionId = 0;
        this.callback = callback;
        this.owner = homeViewModel;
        this.params = params2;
    }
}
