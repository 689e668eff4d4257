package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binds an included header whose root is the only view the callers need.
 */
public final class IncludeBinding implements ViewBinding {
    public final View rootView;

    public IncludeBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludeBinding(rootView);
    }
}
