/*
 * Stand-in for the support library's NestedScrollingParentHelper, which SmartRefreshLayout (not jetified) uses: AndroidX's
 * helper (served) under the old name.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
