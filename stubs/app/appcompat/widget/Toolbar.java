// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// the toolbar's menu host and menu item listener are private to appcompat.
package appcompat.widget;

/** A toolbar: {@code G} is its menu host, {@code I} its menu item listener. */
public abstract class Toolbar {
    public MenuHost G;
    public Object I;

    /** Handles menu items first: {@code a()} is true when it handled the item. */
    public interface MenuHost {
        boolean a();
    }
}
