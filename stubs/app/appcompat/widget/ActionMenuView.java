// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// ActionMenuView keeps these listeners package-private.
package appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

/** An action menu view: its menu builder callback and menu item listener. */
public abstract class ActionMenuView {
    public MenuBuilder.Callback mMenuBuilderCallback;
    public Object mOnMenuItemClickListener;
}
