/*
 * Caches StatFs views of the data directory and the external storage directory, loaded the first
 * time refresh runs. refresh uses double-checked locking: the volatile refreshed flag is read once
 * without the lock and again under the ReentrantLock, so concurrent callers load the stats only
 * once. restatOrCreate either builds a new StatFs for a directory or re-stats the one passed in.
 * After the first load, refresh returns at once, whatever lastRefreshTime or REFRESH_INTERVAL_MS
 * hold.
 */
package app.storage;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import x3.k_2;

public final class StorageStatsCache {
    /**
     * Two minutes expressed in milliseconds, which is 120000.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(2);
    public static StorageStatsCache instance;

    public volatile File dataDirectory;
    public volatile StatFs dataStats = null;
    public volatile File externalDirectory;
    public volatile StatFs externalStats = null;

    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Not volatile; it is written under the lock before refreshed becomes true, and that ordering
     * publishes it.
     */
    public long lastRefreshTime;

    public volatile boolean refreshed = false;

    /** Reuses the given StatFs for the file, or creates one; null if the file is missing or can't be stat'ed. */
    public static StatFs restatOrCreate(StatFs currentStat, File file) {
        StatFs stat;
        if (file != null && file.exists()) {
            String absolutePath = file.getAbsolutePath();
            // Only IllegalArgumentException, which StatFs raises for a path it cannot stat,
            // becomes a null result. Any other Throwable is handed to k_2.h instead.
            try {
                // restat updates the existing StatFs in place, so each directory keeps a single
                // StatFs object once one has been created.
                if (currentStat == null) {
                    stat = new StatFs(absolutePath);
                } else {
                    currentStat.restat(file.getAbsolutePath());
                    stat = currentStat;
                }
                return stat;
            } catch (IllegalArgumentException e2) {
            } catch (Throwable th) {
                k_2.h(th);
                throw null;
            }
        }
        return null;
    }

    /** Loads the directories and their stats once. */
    public final void refresh() {
        if (!this.refreshed) {
            ReentrantLock lock2 = this.lock;
            lock2.lock();
            try {
                if (!this.refreshed) {
                    this.dataDirectory = Environment.getDataDirectory();
                    this.externalDirectory = Environment.getExternalStorageDirectory();
                    this.dataStats = restatOrCreate(this.dataStats, this.dataDirectory);
                    this.externalStats = restatOrCreate(this.externalStats, this.externalDirectory);
                    // uptimeMillis does not advance during deep sleep, so this timestamp counts
                    // only time the device was awake.
                    this.lastRefreshTime = SystemClock.uptimeMillis();
                    // refreshed is written last, inside the lock. A thread that sees true through
                    // the unlocked check therefore also sees the directories, stats and time
                    // written above.
                    this.refreshed = true;
                }
            } finally {
                lock2.unlock();
            }
        }
    }
}
