/*
 * Stand-in for the support library's ScrollingView interface, which SmartRefreshLayout (not jetified) tests views for;
 * AndroidX's interface (served) under the old name.
 */
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
