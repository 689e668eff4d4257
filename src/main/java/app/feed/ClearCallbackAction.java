/*
 * Runs one of two reactions, chosen by kind, when invoked. Kind 0 only passes a new Event to the
 * owner's mutableStatus.k. Any other kind first sets the owner's query to the empty string and
 * then passes the same kind of Event, so the query is already cleared by then.
 */
package app.feed;

import ui.Event;

public final class ClearCallbackAction implements F9.a_2 {
    public final int kind;

    public final AdFavoritesViewModel owner;

    public ClearCallbackAction(AdFavoritesViewModel owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.mutableStatus.k(new Event(r9.y_2.a));
                return r9.y_2.a;
            default:
                this.owner.setQuery("");
                this.owner.mutableStatus.k(new Event(r9.y_2.a));
                return r9.y_2.a;
        }
    }
}
