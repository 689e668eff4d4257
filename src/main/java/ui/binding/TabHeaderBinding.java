/*
 * Wraps a section header by looking up its icon, title, tag text and tab strip under the root, in
 * that order. The first lookup that yields null ends in an exception naming that view's resource.
 * All four views must be present for bind to return.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.g2.app.R;
import com.google.android.material.tabs.TabLayout;

import a2.a_2;

/**
 * Binds a section header: icon, title, optional tag text and the tab strip under it.
 */
public final class TabHeaderBinding implements ViewBinding {
    public final View rootView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView tagView;
    public final TabLayout tabLayout;

    public TabHeaderBinding(View rootView, ImageView iconView, TextView titleView, TextView tagView,
                            TabLayout tabLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.tagView = tagView;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TabHeaderBinding bind(View rootView) {
        // Kept outside the labelled block so that the id of the failed lookup survives the break
        // and feeds the error message.
        int id;
        missingId: {
            id = R.id.header_icon;
            ImageView iconView = (ImageView) a_2.f(id, rootView);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.header_title;
            TextView titleView = (TextView) a_2.f(id, rootView);
            if (titleView == null) {
                break missingId;
            }
            // The tag text is required here too: a null lookup for it fails bind just like the
            // other views.
            id = R.id.header_tag;
            TextView tagView = (TextView) a_2.f(id, rootView);
            if (tagView == null) {
                break missingId;
            }
            id = R.id.header_tab_layout;
            TabLayout tabLayout = (TabLayout) a_2.f(id, rootView);
            if (tabLayout == null) {
                break missingId;
            }
            // Reached only when all four lookups found their views.
            return new TabHeaderBinding(rootView, iconView, titleView, tagView, tabLayout);
        }
        // For example, if header_tag is absent, the break leaves id at R.id.header_tag, so the
        // message names that resource and the tab strip is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
