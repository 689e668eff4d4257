package ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a layout root plus five child views or nested bindings, passed in by the callers that look
 * them up. The named getters read those slots under the names each layout gives them:
 * <ul>
 *   <li>first: avatarImage (toolbar tabs), button (account tabs), appBar (search tabs),
 *       toolbarBinding (search)</li>
 *   <li>second: progressButton, recyclerView, bannerBinding, container</li>
 *   <li>third: favoriteButton, adBanner (account tabs), pagerBinding, resultsList</li>
 *   <li>fourth: historyButton, tabLayout, contentBinding, card (search: the floating button's binding)</li>
 *   <li>fifth: accountImage, pager, tabBinding, suggestWordLoading (search)</li>
 * </ul>
 */
public final class AccountTabsBinding implements ViewBinding {
    public final int viewType;
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /** A sixth view some layouts keep (the search shimmer); null otherwise. */
    public final Object sixth;

    public AccountTabsBinding(View root, Object first, Object second, Object third, Object fourth,
                              Object fifth, int viewType) {
        this(root, first, second, third, fourth, fifth, null, viewType);
    }

    public AccountTabsBinding(View root, Object first, Object second, Object third, Object fourth,
                              Object fifth, Object sixth, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /** The account tabs and search tabs layouts, which carry no view type. */
    public AccountTabsBinding(View root, Object first, Object second, Object third, Object fourth,
                              Object fifth) {
        this(root, first, second, third, fourth, fifth, null, 2);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public View getRootView() {
        return root;
    }

    public Object getAvatarImage() {
        return first;
    }

    public View getButton() {
        return (View) first;
    }

    public com.google.android.material.appbar.AppBarLayout getAppBar() {
        return (com.google.android.material.appbar.AppBarLayout) first;
    }

    public Object getToolbarBinding() {
        return first;
    }

    public Object getProgressButton() {
        return second;
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) second;
    }

    public PagerBinding getBannerBinding() {
        return (PagerBinding) second;
    }

    public Object getContainer() {
        return second;
    }

    public Object getFavoriteButton() {
        return third;
    }

    /** The account screen's banner ad card. */
    public CardBinding getAdBanner() {
        return (CardBinding) third;
    }

    /** The search screen's floating button binding (fab, fabImage). */
    public CardBinding getCard() {
        return (CardBinding) fourth;
    }

    public Object getPagerBinding() {
        return third;
    }

    public Object getResultsList() {
        return third;
    }

    public Object getHistoryButton() {
        return fourth;
    }

    public TabLayout getTabLayout() {
        return (TabLayout) fourth;
    }

    public ContentBinding getContentBinding() {
        return (ContentBinding) fourth;
    }

    public Object getAccountImage() {
        return fifth;
    }

    public ViewPager2 getPager() {
        return (ViewPager2) fifth;
    }

    public PagerBinding getTabBinding() {
        return (PagerBinding) fifth;
    }

    public Object getShimmer() {
        return sixth;
    }

    /** The search screen's loading shimmer of the keyword suggestions (the fifth view it hands in). */
    public com.facebook.shimmer.ShimmerFrameLayout getSuggestWordLoading() {
        return (com.facebook.shimmer.ShimmerFrameLayout) fifth;
    }
}
