/*
 * Keeps whichever layout bridge it is built with, current or legacy, in its single field b.
 */
package androidx.window.layout;

public final class t implements z_2 {
    public final w_2 b;

    public t(w_2 windowLayoutBridge) {
        int i = a_2.b;
        this.b = windowLayoutBridge;
    }

    public t(v_2 legacyWindowLayoutBridge) {
        this.b = legacyWindowLayoutBridge;
    }
}
