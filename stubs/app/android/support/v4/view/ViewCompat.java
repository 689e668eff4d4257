/*
 * Stand-in for the support library's android.support.v4.view.ViewCompat, which SmartRefreshLayout (not jetified) calls:
 * its static helpers are AndroidX's ViewCompat (served), reached through this subclass.
 */
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
