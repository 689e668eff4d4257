/*
 * Sets up delegate tables for several plan lists: each constructor maps view-type keys to row
 * delegates and installs an item-type selector, while the no-argument form registers nothing.
 */
package app.home.adapter;

import app.ui.adapter.HeaderItemDelegate;
import app.ui.adapter.ItemDelegate;
import app.ui.adapter.ToggleItemDelegate;
import recycler.ItemAdapterBase;

public final class PlanItemRegistry extends ItemAdapterBase {
    /**
     * Keys 10 to 12: a toggle delegate built with toggleEnabled, plus two mixed delegates.
     */
    public PlanItemRegistry(boolean toggleEnabled) {
        addItemDelegate(10, new ToggleItemDelegate(toggleEnabled));
        addItemDelegate(11, new MixedItemAdapter(8));
        addItemDelegate(12, new MixedItemAdapter(0));
        itemTypeSelector = new com.google.android.exoplayer2.text.a_2(19);
    }

    /**
     * Eight distinct keys are registered; the delegates under keys 12 and 13 both receive
     * planActionListener.
     */
    public PlanItemRegistry(PlanActionListener planActionListener) {
        addItemDelegate(10, new MixedItemAdapter(4));
        addItemDelegate(11, new MixedItemAdapter(1));
        addItemDelegate(12, new ItemDelegate(1, planActionListener));
        addItemDelegate(13, new HeaderItemDelegate(planActionListener));
        addItemDelegate(15, new MixedItemAdapter(1));
        addItemDelegate(14, new ItemDelegate(0, "330:52"));
        addItemDelegate(18, new MixedItemAdapter(2));
        addItemDelegate(16, new MixedItemAdapter(7));
        itemTypeSelector = new com.google.android.exoplayer2.text.a_2(21);
    }

    /**
     * Registers no delegates and never assigns itemTypeSelector.
     */
    public PlanItemRegistry() {
    }

    /**
     * Only variants 4, 6 and 7 have their own tables; any other value, 5 included, takes the
     * default branch even though it is written before case 6. Each branch returns right after
     * installing its selector, so none falls through. For example, variant 7 registers keys 21,
     * 20, 22 and 19 and selector 27.
     */
    public PlanItemRegistry(int variant) {
        switch (variant) {
            case 4:
                addItemDelegate(11, new MixedItemAdapter(1));
                addItemDelegate(15, new MixedItemAdapter(1));
                addItemDelegate(19, new ItemDelegate(0, "330:52"));
                addItemDelegate(17, new MixedItemAdapter(13));
                this.itemTypeSelector = new com.google.android.exoplayer2.text.a_2(23);
                return;
            default:
                addItemDelegate(14, new ItemDelegate(0, "330:66"));
                addItemDelegate(16, new MixedItemAdapter(7));
                addItemDelegate(15, new MixedItemAdapter(1));
                addItemDelegate(10, new MixedItemAdapter(4));
                addItemDelegate(11, new MixedItemAdapter(1));
                this.itemTypeSelector = new com.google.android.exoplayer2.text.a_2(22);
                return;
            case 6:
                addItemDelegate(14, new ItemDelegate(0, "330:66"));
                addItemDelegate(16, new MixedItemAdapter(7));
                addItemDelegate(10, new MixedItemAdapter(4));
                addItemDelegate(20, new MixedItemAdapter(17));
                addItemDelegate(22, new MixedItemAdapter(17));
                this.itemTypeSelector = new com.google.android.exoplayer2.text.a_2(26);
                return;
            case 7:
                addItemDelegate(21, new MixedItemAdapter(16));
                addItemDelegate(20, new MixedItemAdapter(17));
                addItemDelegate(22, new MixedItemAdapter(17));
                addItemDelegate(19, new ItemDelegate(0, "330:52"));
                this.itemTypeSelector = new com.google.android.exoplayer2.text.a_2(27);
                return;
        }
    }
}
