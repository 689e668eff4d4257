/*
 * Receiver that, on its first broadcast, initializes every ViewTag in ViewTag.instances while
 * holding ViewTag.lock. It then unregisters itself from the Context passed to its constructor.
 */
package app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.arraymap.ValueCollection;

import java.util.concurrent.atomic.AtomicReference;

public final class AppUnlockReceiver extends BroadcastReceiver {
    public static final AtomicReference pendingInstance = new AtomicReference();
    public final Context registerReceiver;

    public AppUnlockReceiver(Context registerReceiver) {
        this.registerReceiver = registerReceiver;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (ViewTag.lock) {
            for (ViewTag firebaseApp : (Iterable<ViewTag>) (ValueCollection) ViewTag.instances.values()) {
                firebaseApp.initialize();
            }
        }
        // That Context must be the one the receiver was registered on; otherwise Android throws
        // IllegalArgumentException.
        this.registerReceiver.unregisterReceiver(this);
    }
}
