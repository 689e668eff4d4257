package app.feed;

import app.common.Event;

public final class ClearCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final AdFavoritesViewModel owner;

    public ClearCallbackAction(AdFavoritesViewModel owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kind 0 only posts the status event. Other kinds reset the query first and then post the
        // same event.
        switch (this.kind) {
            case 0:
                this.owner.mutableStatus.k(new Event(kotlin.Unit.INSTANCE));
                return kotlin.Unit.INSTANCE;
            default:
                this.owner.setQuery("");
                this.owner.mutableStatus.k(new Event(kotlin.Unit.INSTANCE));
                return kotlin.Unit.INSTANCE;
        }
    }
}
