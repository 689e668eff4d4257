/*
 * Stand-in for the support library's NestedScrollingChild interface, which SmartRefreshLayout (not jetified) implements
 * and tests views for; AndroidX's interface (served) under the old name.
 */
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
