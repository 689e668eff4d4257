package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the reader layout: the end-of-chapter result block, footer and header bars, the author
 * line, the page list, the toolbar and the content footer. ReaderBindingInflater looks the views
 * up and passes them in; the page list is the ZoomableRecyclerView.
 */
public final class ActivityReaderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ContactItemBinding resultBinding;
    public final Object footerBinding;
    public final TextView comicAuthorView;
    public final RecyclerView pager;
    public final Object headerBinding;
    public final ActivityBaseBinding toolBinding;
    public final TextView contentFooter;

    public ActivityReaderBinding(FrameLayout rootView, ContactItemBinding resultBinding,
                                 Object footerBinding, TextView comicAuthorView,
                                 RecyclerView pager, Object headerBinding,
                                 ActivityBaseBinding toolBinding, TextView contentFooter) {
        this.rootView = rootView;
        this.resultBinding = resultBinding;
        this.footerBinding = footerBinding;
        this.comicAuthorView = comicAuthorView;
        this.pager = pager;
        this.headerBinding = headerBinding;
        this.toolBinding = toolBinding;
        this.contentFooter = contentFooter;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The bottom bar: chapter-list, previous and next buttons. */
    public ContactItemBinding getBottomBar() {
        return resultBinding;
    }

    public ActivityBaseBinding getToolbar() {
        return toolBinding;
    }

    /** The "page of pages" counter. */
    public TextView getTvPage() {
        return contentFooter;
    }

    /** Shown until the first chapter's pages arrive. */
    public TextView getLoadingView() {
        return comicAuthorView;
    }
}
