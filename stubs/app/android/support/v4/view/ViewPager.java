/*
 * Stand-in for the support library's ViewPager, which SmartRefreshLayout (not jetified) tests content views for;
 * AndroidX's ViewPager (served) under the old name.
 */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
