/*
 * Stand-in for the support library's v7 RecyclerView, which SmartRefreshLayout (not jetified) tests content views for;
 * AndroidX's RecyclerView (served) under the old name.
 */
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
