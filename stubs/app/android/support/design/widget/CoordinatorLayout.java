/*
 * Stand-in for the design library's CoordinatorLayout, which SmartRefreshLayout (not jetified) tests content views for;
 * AndroidX's CoordinatorLayout (served) under the old name.
 */
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
