/*
 * Wraps an included content block by looking up four required child views under the given root in
 * a fixed order: image, title, subtitle, then button. The first lookup that yields null stops the
 * scan and ends in an exception naming that view's resource; otherwise all four views are stored
 * and getRoot hands back the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.g2.app.R;

import a2.a_2;

/**
 * Binds an included content block: an image above a title, a subtitle and an action button.
 */
public final class ContentBinding implements ViewBinding {
    public final View root;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final View button;

    public ContentBinding(View root, ImageView image, TextView title, TextView subtitle, View button) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ContentBinding bind(View rootView) {
        // Declared outside the labelled block so that, after any break, it still holds the id of
        // the lookup that came back null.
        int id;
        missingId: {
            id = R.id.content_image;
            ImageView image = (ImageView) a_2.f(id, rootView);
            if (image == null) {
                break missingId;
            }
            id = R.id.content_title;
            TextView title = (TextView) a_2.f(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.content_subtitle;
            TextView subtitle = (TextView) a_2.f(id, rootView);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.content_button;
            View button = a_2.f(id, rootView);
            if (button == null) {
                break missingId;
            }
            // Reached only when all four lookups returned non-null views.
            return new ContentBinding(rootView, image, title, subtitle, button);
        }
        // For example, if the title lookup returns null, id is R.id.content_title, so the message
        // names that resource and the subtitle and button are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
