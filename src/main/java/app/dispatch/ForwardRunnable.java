/*
 * Applies one integer to the dispatcher's active item, which it reaches through the sink's
 * session, and does nothing when no item is active. Kind 0 calls applyValue, and any other kind
 * calls adjustValue.
 */
package app.dispatch;

/**
 * Passes {@code value} to the dispatcher's active item.
 */
public final class ForwardRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Sink owner;

    /**
     * The arguments come in as (sink, value, kind), so i is stored as value and i2 as kind.
     */
    public ForwardRunnable(Sink sink, int i, int i2) {
        kind = i2;
        owner = sink;
        value = i;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Dispatcher dispatcher = ((Dispatcher) ((android.support.v4.media.session.y_2) owner.session).d);
                Item item = dispatcher.activeItem;
                if (item != null) {
                    item.applyValue(value);
                }
                return;
            }
            default: {
                Dispatcher dispatcher2 = ((Dispatcher) ((android.support.v4.media.session.y_2) owner.session).d);
                Item item2 = dispatcher2.activeItem;
                if (item2 != null) {
                    item2.adjustValue(value);
                }
                return;
            }
        }
    }
}
