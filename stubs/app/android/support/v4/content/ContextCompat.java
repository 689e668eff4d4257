/*
 * Stand-in for the support library's android.support.v4.content.ContextCompat, which SmartRefreshLayout (not jetified)
 * calls: its static helpers are AndroidX's ContextCompat (served), reached through this subclass.
 */
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
