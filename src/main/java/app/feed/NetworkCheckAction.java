package app.feed;

import app.ui.StaticTitleProvider;
import app.ui.Title;

/**
 * Coroutine block that reports through callback.b whether paging is available.
 */
public final class NetworkCheckAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;

    public final ComicListViewModel owner;

    public final android.support.v4.media.session.y_2 callback;

    public NetworkCheckAction(ComicListViewModel owner, android.support.v4.media.session.y_2 callback, kotlin.coroutines.Continuation continuation, boolean enabled) {
        super(2, continuation);
        this.enabled = enabled;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NetworkCheckAction action = (NetworkCheckAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        // Reports true with a titled message only when enabled and pagingState is available.
        // Otherwise it reports false with the static title.
        if (this.enabled && this.owner.pagingState.isAvailable()) {
            ((kotlin.jvm.functions.Function2) this.callback.b).invoke(Boolean.TRUE, new Title(new Object[0], 2131952164));
        } else {
            ((kotlin.jvm.functions.Function2) this.callback.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies owner, callback and enabled into a fresh instance. invoke runs that copy, not
        // this one.
        return new NetworkCheckAction(this.owner, this.callback, continuation, this.enabled);
    }
}
