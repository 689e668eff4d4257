/*
 * Two-argument suspend body that branches on AppInfo.isAppAllow(). An allowed app gets a single
 * call to the holder's c callback with Unit. A blocked one gets false with the static title on b,
 * and then a regional-restriction dialog on d. invoke makes a fresh copy through create for each
 * call and runs it with Unit.
 */
package app.feed;

import android.support.v4.media.session.y_2;
import app.data.datastore.AppInfo;
import app.data.model.ServiceFactory;
import app.ui.StaticTitleProvider;
import app.ui.Title;
import com.g2.app.R;
import com.google.android.gms.internal.measurement.r1_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CheckFlagDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppInfo config;
    public final HomeViewModel dialog;
    public final y_2 holder;

    public CheckFlagDialogAction(AppInfo appInfo, y_2 actionHolder, HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.config = appInfo;
        this.holder = actionHolder;
        this.dialog = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies config, holder and the HomeViewModel onto a new continuation, so each run starts
        // from the same captured values.
        return new CheckFlagDialogAction(this.config, this.holder, this.dialog, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckFlagDialogAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r1_2.P(obj);
        if (this.config.isAppAllow()) {
            ((Function1) this.holder.c).invoke(Unit.INSTANCE);
        } else {
            ((Function2) this.holder.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
            ((Function1) this.holder.d).invoke(BaseViewModel.buildDialog(new Title(new Object[0], R.string.error_regional_restriction), new Title(new Object[0], R.string.account_regional_block), new Title(new Object[0], R.string.action_ok), (kotlin.jvm.functions.Function0) new ServiceFactory(18), null, null));
        }
        // Unit is returned on both branches, and the values the callbacks return are not used.
        return Unit.INSTANCE;
    }
}
