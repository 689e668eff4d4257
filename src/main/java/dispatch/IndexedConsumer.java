package dispatch;

import androidx.media3.common.util.Consumer;

import collect.ListBuilder;

/**
 * A consumer whose kind picks what it does with each item. Kind 24 appends the item to the
 * ListBuilder held in target.
 */
public final class IndexedConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public IndexedConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case 24:
                ((ListBuilder) target).add(item);
                return;
            default:
                throw new IllegalStateException("unknown consumer kind " + kind);
        }
    }
}
