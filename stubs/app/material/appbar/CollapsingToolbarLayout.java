// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// material keeps the last insets package-private.
package material.appbar;

import androidx.core.view.WindowInsetsCompat;

/** A collapsing toolbar layout: the window insets it last applied. */
public abstract class CollapsingToolbarLayout {
    public WindowInsetsCompat lastInsets;

    public abstract boolean getFitsSystemWindows();

    public abstract void requestLayout();
}
