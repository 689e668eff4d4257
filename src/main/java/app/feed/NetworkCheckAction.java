/*
 * Reports through the callback's b function whether the owner's paging is available. When enabled
 * is set and getPaging().isAvailable() is true, it passes TRUE with a new Title; otherwise it
 * passes FALSE with StaticTitleProvider.INSTANCE. invoke builds a copy through f carrying the same
 * owner, callback and flag with the given continuation, then runs h on that copy.
 */
package app.feed;

import app.ui.StaticTitleProvider;
import app.ui.Title;

public final class NetworkCheckAction extends x9.i_2 implements F9.e_2 {
    public final boolean enabled;

    public final ComicListViewModel owner;

    public final android.support.v4.media.session.y_2 callback;

    public NetworkCheckAction(ComicListViewModel owner, android.support.v4.media.session.y_2 callback, v9.c_2 continuation, boolean enabled) {
        super(2, continuation);
        this.enabled = enabled;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NetworkCheckAction action = (NetworkCheckAction) f((kotlinx.coroutines.CoroutineScope) obj, (v9.c_2) obj2);
        r9.y_2 unit = r9.y_2.a;
        action.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        com.google.android.gms.internal.measurement.r1_2.P(obj);
        // With enabled false, && short-circuits, so getPaging() is never called.
        if (this.enabled && this.owner.getPaging().isAvailable()) {
            ((F9.e_2) this.callback.b).invoke(Boolean.TRUE, new Title(new Object[0], 2131952164));
        } else {
            ((F9.e_2) this.callback.b).invoke(Boolean.FALSE, StaticTitleProvider.INSTANCE);
        }
        return r9.y_2.a;
    }

    @Override
    public final v9.c_2 f(Object obj, v9.c_2 continuation) {
        return new NetworkCheckAction(this.owner, this.callback, continuation, this.enabled);
    }
}
