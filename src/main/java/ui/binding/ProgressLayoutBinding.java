/*
 * Wraps an included progress block and requires its progress text view, failing with that view's
 * resource name when the lookup yields null.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.g2.app.R;

import a2.a_2;

/**
 * Binds an included progress block whose text shows the current progress.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    public final View rootView;
    /**
     * bind stores a TextView here, but the field is typed Object, so readers must cast it before
     * use.
     */
    public final Object progressText;

    public ProgressLayoutBinding(View rootView, Object progressText) {
        this.rootView = rootView;
        this.progressText = progressText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProgressLayoutBinding bind(View rootView) {
        int id = R.id.progress_text;
        TextView progressText = (TextView) a_2.f(id, rootView);
        if (progressText == null) {
            // id is still R.id.progress_text, so the message names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ProgressLayoutBinding(rootView, progressText);
    }
}
