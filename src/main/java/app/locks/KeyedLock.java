/*
 * Hands out one shared ReentrantLock for each string key, and can also attach a KeyedMonitor made
 * for the key. All instances built with the same key share the lock, so they exclude one another
 * across the process. The static map lookup is synchronized, so only one lock is ever created for
 * each key.
 */
package app.locks;

import app.media.MediaHelper;
import app.monitor.KeyedMonitor;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyedLock {
    public static final MediaHelper cache = new MediaHelper(4);
    public static final LinkedHashMap locksByKey = new LinkedHashMap<>();
    public final ReentrantLock lock;
    public final KeyedMonitor monitor;

    public KeyedLock(String key, boolean withMonitor) {
        ReentrantLock reentrantLock;
        // One shared lock per key; the map itself is guarded by the static monitor object.
        synchronized (cache) {
            LinkedHashMap linkedHashMap = locksByKey;
            Object obj = linkedHashMap.get(key);
            // The first caller for a key creates and stores the lock. Later callers get that same
            // instance back, so their locking applies to one another.
            if (obj == null) {
                obj = new ReentrantLock();
                linkedHashMap.put(key, obj);
            }
            reentrantLock = (ReentrantLock) obj;
        }
        this.lock = reentrantLock;
        // The monitor exists only when asked for and is null otherwise, so callers must check it
        // before use.
        this.monitor = withMonitor ? new KeyedMonitor(key) : null;
    }
}
