/*
 * Stand-in for the support library's NestedScrollView, which SmartRefreshLayout (not jetified) tests content views for;
 * AndroidX's NestedScrollView (served) under the old name.
 */
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
