/*
 * Stand-in for the design library's AppBarLayout, which SmartRefreshLayout (not jetified) listens to inside a
 * CoordinatorLayout; Material's AppBarLayout (served) under the old name, with the old listener type.
 */
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    /** The offset listener under the old name. */
    public interface OnOffsetChangedListener extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener) listener);
    }
}
