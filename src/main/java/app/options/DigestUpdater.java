/*
 * Callback that feeds one option's key bytes and its value into a MessageDigest.
 */
package app.options;

import java.security.MessageDigest;

public interface DigestUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
