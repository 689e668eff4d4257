// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.cast;

/** The cast features whose use is reported. */
public enum a0_2 {
    CAST_CONTEXT
}
