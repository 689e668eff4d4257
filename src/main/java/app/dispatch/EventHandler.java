/*
 * Receives item, source and parameter events as Handler messages, updates the dispatcher's cache
 * to match, then passes each event to the listeners of every controller that is still reachable.
 * sendEvent posts an event, and handleMessage runs it on the Looper of the thread that built the
 * handler. It changes the cache before calling any listener, so callbacks see the cache already
 * updated. The listeners list is reused as per-message scratch space, and pending keeps items
 * added by event 264 until a primary item is selected while a connection exists.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Applies item events to the dispatcher's cache and forwards them to every live controller's listeners.
 */
public final class EventHandler extends Handler {
    /**
     * Dispatcher whose cache, controller list, selection and connection handleMessage reads and
     * changes.
     */
    public final Dispatcher host;
    /**
     * Scratch list that holds a copy of the live controllers' listeners for one message and is
     * emptied in the finally block, so a callback that adds or removes a listener only affects
     * later messages.
     */
    public final ArrayList listeners;
    /**
     * Items added through event 264; they are removed from the cache in one batch when event 262
     * selects a primary item while dispatcher.connection is set.
     */
    public final ArrayList pending;

    public EventHandler(Dispatcher dispatcher) {
        super();
        this.host = dispatcher;
        this.listeners = new ArrayList();
        this.pending = new ArrayList();
    }

    public static void dispatchEvent(Listener listener, int i, Object obj, int i2) {
        StepController controller = listener.controller;
        ComicEntity callback = listener.callback;
        // Masking with 65280 keeps the high byte, which picks the group: 262 gives 256 (item
        // events), 514 gives 512 (source events) and 769 gives 768, the only code in that group
        // that reaches a callback.
        int i3 = i & 65280;
        if (i3 != 256) {
            if (i3 != 512) {
                if (i3 == 768 && i == 769) {
                    callback.onParamsChanged((ClassicRespSuccessSerializer) obj);
                    return;
                }
                return;
            }
            AdDialogData adDialogData = (AdDialogData) obj;
            switch (i) {
                case 513:
                    callback.onSourceAdded();
                    return;
                case 514:
                    callback.onSourceRemoved();
                    return;
                case 515:
                    callback.onSourceChanged();
                    return;
                default:
                    return;
            }
        }
        Item previous = null;
        // For 262 and 264, obj is a pair whose b is the new item and whose a is the previous one;
        // the other item events carry the item itself.
        Item item = i == 264 || i == 262 ? (Item) ((R0.b_2) obj).b : (Item) obj;
        if (i == 264 || i == 262) {
            previous = (Item) ((R0.b_2) obj).a;
        }
        if (item == null) {
            return;
        }
        boolean deliver = true;
        // A listener without flag bit 2 sees only items matching its selector. The one exception
        // needs params enabled, event 262 with arg 3, and a selection that moves from a
        // non-primary previous item to a primary one.
        if ((listener.flags & 2) == 0 && !item.matches(listener.selector)) {
            Dispatcher dispatcher = StepController.getDispatcher();
            boolean enabled = dispatcher != null && (dispatcher.params == null ? false : dispatcher.params.enabled);
            deliver = enabled && item.isPrimary() && i == 262 && i2 == 3 && previous != null && !previous.isPrimary();
        }
        if (deliver) {
            switch (i) {
                case 257:
                    callback.onItemAdded(item);
                    return;
                case 258:
                    callback.onItemRemoved(item);
                    return;
                case 259:
                    callback.onItemChanged(item);
                    return;
                case 260:
                    callback.onItemValueChanged(item);
                    return;
                case 261:
                    // Code 261 passes the filter but calls nothing.
                    return;
                case 262:
                    callback.onItemSelected(controller, item, i2);
                    return;
                case 263:
                    callback.onItemUnselected(controller, item, i2);
                    return;
                case 264:
                    callback.onItemSelected(controller, item, i2);
                    break;
            }
        }
    }

    /**
     * The message's arg1 stays 0 here, and handleMessage passes it to dispatchEvent as i2.
     */
    public final void sendEvent(int what, Object obj) {
        obtainMessage(what, obj).sendToTarget();
    }

    @Override
    public final void handleMessage(Message msg) {
        ArrayList targets = this.listeners;
        Dispatcher dispatcher = this.host;
        ArrayList controllers = dispatcher.controllers;
        int what = msg.what;
        Object obj = msg.obj;
        int arg1 = msg.arg1;
        // A change to the currently selected item also refreshes the dispatcher's selection before
        // listeners run.
        if (what == 259 && dispatcher.getSelectedItem().id.equals(((Item) obj).id)) {
            dispatcher.updateSelection(true);
        }
        ArrayList pendingItems = this.pending;
        // For a primary selection with a connection, every item queued in pending is dropped from
        // the cache and the queue is emptied.
        if (what == 262) {
            Item source = (Item) ((R0.b_2) obj).b;
            dispatcher.cache.selectItem(source);
            if (dispatcher.connection != null && source.isPrimary()) {
                int size = pendingItems.size();
                for (int i = 0; i < size; i++) {
                    dispatcher.cache.removeItem((Item) pendingItems.get(i));
                }
                pendingItems.clear();
            }
        } else if (what != 264) {
            switch (what) {
                case 257:
                    dispatcher.cache.addItem((Item) obj);
                    break;
                case 258:
                    dispatcher.cache.removeItem((Item) obj);
                    break;
                case 259:
                    Cache cache = dispatcher.cache;
                    Item source2 = (Item) obj;
                    if (source2.getOwner() != cache) {
                        // A record is refreshed only when the item belongs to some other owner and
                        // the cache holds a matching entry; an index of -1 is ignored.
                        int index = cache.indexOf(source2);
                        if (index >= 0) {
                            cache.update((CacheRecord) cache.records.get(index));
                        }
                    }
                    break;
            }
        } else {
            // Event 264 both queues the item in pending and adds and selects it in the cache.
            Item added = (Item) ((R0.b_2) obj).b;
            pendingItems.add(added);
            dispatcher.cache.addItem(added);
            dispatcher.cache.selectItem(added);
        }
        try {
            int size = controllers.size();
            // Walk backwards so cleared references can be removed in place.
            while (--size >= 0) {
                StepController controller = (StepController) ((WeakReference) controllers.get(size)).get();
                if (controller == null) {
                    controllers.remove(size);
                    continue;
                }
                targets.addAll(controller.listeners);
            }
            // Delivery follows collection order, so listeners of the last controller in the list
            // are called first.
            int count = targets.size();
            for (int i = 0; i < count; i++) {
                dispatchEvent((Listener) targets.get(i), what, obj, arg1);
            }
        } finally {
            targets.clear();
        }
    }
}
