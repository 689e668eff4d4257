package ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.g2.app.R;

import a2.a_2;

/**
 * Holds a layout root plus four child views or nested bindings, passed in by the callers that look
 * them up. The named getters read those slots under the names each layout gives them:
 * <ul>
 *   <li>first: contentFrame / content / container (drawer base), btnClose (ad dialog),
 *       actionButton (member list), list (tab section)</li>
 *   <li>second: drawerLayout, ivGif, includedBinding</li>
 *   <li>third: navView, tvCountdown, recyclerView</li>
 *   <li>fourth: toolbarTabs, tvLevelUp, totalText</li>
 * </ul>
 */
public final class ActivityBaseBinding implements ViewBinding {
    public final int viewType;
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActivityBaseBinding(View root, Object first, Object second, Object third, Object fourth,
                               int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** The drawer base layout: content frame, drawer, navigation view and the toolbar tabs. */
    public ActivityBaseBinding(View root, Object contentFrame, Object drawerLayout, Object navView,
                               Object toolbarTabs) {
        this(root, contentFrame, drawerLayout, navView, toolbarTabs, 0);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public View getRootView() {
        return root;
    }

    public Object getContentFrame() {
        return first;
    }

    public Object getContent() {
        return first;
    }

    public Object getContainer() {
        // The reader toolbar (viewType 5) is the whole ConstraintLayout root.
        return viewType == 5 ? root : first;
    }

    /** The reader toolbar (viewType 5): back button, favourite toggle, title and chapter label. */
    public Object getRetryButton() {
        return first;
    }

    public Object getReplyButton() {
        return second;
    }

    public android.widget.ToggleButton getToggleButton() {
        return (android.widget.ToggleButton) second;
    }

    public android.widget.TextView getTitleText() {
        return (android.widget.TextView) third;
    }

    public android.widget.TextView getChapterNumberText() {
        return (android.widget.TextView) fourth;
    }

    public Object getBtnClose() {
        return first;
    }

    public Object getActionButton() {
        return first;
    }

    public Object getList() {
        return first;
    }

    public androidx.drawerlayout.widget.DrawerLayout getDrawerLayout() {
        return (androidx.drawerlayout.widget.DrawerLayout) second;
    }

    public Object getIvGif() {
        return second;
    }

    public Object getIncludedBinding() {
        return second;
    }

    public Object getNavView() {
        return third;
    }

    public Object getTvCountdown() {
        return third;
    }

    public Object getRecyclerView() {
        return third;
    }

    public Object getToolbarTabs() {
        return fourth;
    }

    /** The drawer base's top bar: its toolbar tabs. */
    public Object getTopBar() {
        return fourth;
    }

    /** The drawer base's navigation view. */
    public com.google.android.material.navigation.NavigationView getNavigationView() {
        return (com.google.android.material.navigation.NavigationView) third;
    }

    public Object getTvLevelUp() {
        return fourth;
    }

    public Object getTotalText() {
        return fourth;
    }

    /** Binds a tab section whose list is the RecyclerView with id tab_list. */
    public static ActivityBaseBinding bind(View rootView) {
        int id = R.id.tab_list;
        RecyclerView list = (RecyclerView) a_2.f(id, rootView);
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivityBaseBinding(rootView, list, null, null, null, 6);
    }
}
