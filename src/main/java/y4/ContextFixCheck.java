package y4;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

/** Whether Hilt's fragment getContext() fix is turned off for the app (then a detached fragment keeps its wrapped context). */
public final class ContextFixCheck {
    private ContextFixCheck() {
    }

    public static boolean needsFix(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
