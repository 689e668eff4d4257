/*
 * Declares lookup of a cache File by key and writing under a key.
 */
package app.system;

import android.support.v4.media.session.y_2;

import L2.e_2;

import java.io.File;

public interface CacheFileProvider {
    File getCacheFile(e_2 key);

    void write(e_2 key, y_2 writer);
}
