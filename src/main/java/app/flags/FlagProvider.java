/*
 * Binder interface for reading typed flag values by name. Each getter takes a fallback value and
 * an int source, and init receives a wrapped context.
 */
package app.flags;

import android.os.IInterface;

import app.dynamic.ObjectWrapper;

public interface FlagProvider extends IInterface {
    boolean getBooleanFlagValue(String name, boolean defaultValue, int source);

    int getIntFlagValue(String name, int defaultValue, int source);

    long getLongFlagValue(String name, long defaultValue, int source);

    String getStringFlagValue(String name, String defaultValue, int source);

    void init(ObjectWrapper context);
}
