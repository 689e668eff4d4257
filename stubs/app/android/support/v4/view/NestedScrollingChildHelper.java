/*
 * Stand-in for the support library's NestedScrollingChildHelper, which SmartRefreshLayout (not jetified) uses: AndroidX's
 * helper (served) under the old name.
 */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
