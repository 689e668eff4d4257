/*
 * Dismiss callback that asks the MainActivity to run the tab action for its current invokeCount
 * and then advances that counter. Both kinds do the same thing.
 */
package app.main;

import android.content.DialogInterface;

import com.g2.app.ui.MainActivity;

public final class MainActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityDismissListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                // The post-increment passes the old value. For example, if the count is 2, action
                // 2 runs and the counter becomes 3.
                mainActivity.runTabAction(mainActivity.invokeCount++);
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                mainActivity.runTabAction(mainActivity.invokeCount++);
                return;
            }
        }
    }
}
