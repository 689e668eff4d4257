// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// appcompat keeps AppCompatDelegateImpl package-private; these are the members the merged classes use.
package appcompat.app;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** An activity's compat delegate: its panels, window and panel callbacks. */
public abstract class AppCompatDelegateImpl {
    /** The open panels, by feature id (null before the first panel exists). */
    public PanelFeatureState[] mPanels;
    /** Whether the action bar is shown (a menu opened in it is reported to the window callback). */
    public boolean F;
    /** Whether the delegate is destroyed. */
    public boolean h0;
    public Window mWindow;

    public abstract void callOnPanelClosed(int featureId, PanelFeatureState panel, Menu menu);

    public abstract void closePanel(PanelFeatureState panel, boolean doCallback);

    /** One panel: its feature id and menu. */
    public abstract static class PanelFeatureState {
        public int featureId;
        public MenuBuilder menu;
    }
}
