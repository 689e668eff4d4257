package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the comic intro layout: the chapter section, the tab section, the intro header, the pager
 * and two lists (recommendations first, then the content list), passed in by IntroActivity.
 */
public final class ButtonBinding implements ViewBinding {
    public final int viewType;
    public final View root;
    public final Object chapterSection;
    public final Object tabSection;
    public final Object header;
    public final Object pager;
    public final Object recommendList;
    public final Object contentList;

    public ButtonBinding(View root, Object chapterSection, Object tabSection, Object header,
                         Object pager, Object recommendList, Object contentList, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.chapterSection = chapterSection;
        this.tabSection = tabSection;
        this.header = header;
        this.pager = pager;
        this.recommendList = recommendList;
        this.contentList = contentList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The loading overlay over the whole screen (shown while a plan or payment request runs). */
    public LoadingBinding getLoading() {
        return PagerBinding.bindLoading(root.findViewById(com.g2.app.R.id.intro_loading));
    }

    /** The intro header, as the banner code names it (its action button opens the reader). */
    public Object getIntroBanner() {
        return header;
    }
}
