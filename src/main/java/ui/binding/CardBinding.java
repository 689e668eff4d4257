package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.g2.app.R;

/**
 * Holds a layout root plus one or two child views (or nested bindings). The callers that build it
 * by hand pass the views they looked up; viewType records which layout it was built for.
 * With one child, content and first are the same object and second is null.
 */
public final class CardBinding implements ViewBinding {
    public final int viewType;
    public final View root;
    public final Object content;
    public final Object first;
    public final Object second;

    public CardBinding(View root, Object content, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.content = content;
        this.first = content;
        this.second = null;
    }

    public CardBinding(View root, Object first, Object second, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.content = first;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The image view of a reader page or ad card (its content slot). */
    public Object getImage() {
        return content;
    }

    /** The search screen's floating button (its content). */
    public View getFab() {
        return (View) first;
    }

    /** The same floating button, as the view its plan icon is set on. */
    public com.g2.app.ui.custom.FloatActionButton getFabImage() {
        return (com.g2.app.ui.custom.FloatActionButton) content;
    }

    /** Wraps a layout that has no child views to look up; the root is its own content. */
    public static CardBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CardBinding(rootView, rootView, 5);
    }

    /** Inflates the web page layout, whose root is the WebView itself. */
    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        WebView webView = (WebView) root;
        return new CardBinding(webView, webView, 3);
    }
}
