// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// appcompat keeps ToolbarActionBar package-private; this is the member the merged classes use.
package appcompat.app;

import android.view.Window;

/** An action bar drawn by a toolbar; menu item selections go to its window callback. */
public abstract class ToolbarActionBar {
    public Window.Callback mWindowCallback;
}
