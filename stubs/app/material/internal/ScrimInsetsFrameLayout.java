// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// material keeps these members package-private or protected.
package material.internal;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.view.WindowInsetsCompat;

/** A frame that paints a scrim over its window insets. */
public abstract class ScrimInsetsFrameLayout {
    public Rect insets;
    public Drawable insetForeground;

    public abstract void onInsetsChanged(WindowInsetsCompat insets);

    public abstract void setWillNotDraw(boolean willNotDraw);

    public abstract void postInvalidateOnAnimation();
}
