/*
 * Reacts to background-state changes by visiting every ViewTag while holding ViewTag.lock. For
 * each one whose own background flag is set, it logs and walks its listeners. On a change to
 * foreground it clears the CacheController that each listener's component provides.
 */
package app.startup;

import android.util.Log;

import app.background.BackgroundStateListener;
import app.storage.CacheController;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements BackgroundStateListener {
    public static final AtomicReference pendingInstance = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        synchronized (ViewTag.lock) {
            // The loop runs by index over a copy of the values rather than over the live
            // collection.
            ArrayList instances = new ArrayList(ViewTag.instances.values());
            int size = instances.size();
            for (int i = 0; i < size; i++) {
                Object obj = instances.get(i);
                ViewTag firebaseApp = (ViewTag) obj;
                if (firebaseApp.background.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    for (BackgroundListener backgroundListener : (CopyOnWriteArrayList<BackgroundListener>) firebaseApp.listeners) {
                        ViewTag component = backgroundListener.component;
                        // When background is true nothing is cleared, though the log line above is
                        // still written.
                        if (!background) {
                            ((CacheController) component.controllerProvider.get()).clear();
                        }
                    }
                }
            }
        }
    }
}
