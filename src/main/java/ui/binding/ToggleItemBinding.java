/*
 * Inflates the profile placeholder item and binds its toggle, icon, title, three single-TextView
 * includes, subtitle, detail text and status image. The lookups run in a fixed order in a labeled
 * block; the first null result leaves the block with id naming that view, and the code after it
 * throws a NullPointerException carrying the resource name. Each include's root is cast straight
 * to TextView and wrapped in a TextPairBinding whose root and text are that same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.g2.app.R;

import a2.a_2;

public final class ToggleItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ToggleButton iconButton;
    public final ImageView iconView;
    public final TextView titleText;
    /**
     * Holds the binding for Icp_include; fourthText comes from Icp_include2 and firstText from
     * Icp_include3, so the field names do not follow include order.
     */
    public final TextPairBinding thirdText;
    public final TextPairBinding fourthText;
    public final TextPairBinding firstText;
    public final TextView subtitleText;
    public final TextView detailText;
    /**
     * Holds the view found under statusImageView.
     */
    public final ImageView badgeView;

    public ToggleItemBinding(ConstraintLayout rootView, ToggleButton iconButton,
                        ImageView iconView, TextView titleText, TextPairBinding thirdText, TextPairBinding fourthText,
                              TextPairBinding firstText, TextView subtitleText,
                              TextView detailText, ImageView badgeView) {
        this.rootView = rootView;
        this.iconButton = iconButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstText = firstText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.badgeView = badgeView;
    }

    @Override
    public View getRoot() {
        // Unlike the other bindings in this package there is no viewType, so the root is returned
        // as stored.
        return rootView;
    }

    public static ToggleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout params, and the caller adds the
        // returned root itself.
        View root = inflater.inflate(R.layout.item_profile_placeholder, parent, false);

        int id;
        missingId: {
            id = R.id.iconButton;
            ToggleButton iconButton = (ToggleButton) a_2.f(id, root);
            if (iconButton == null) {
                break missingId;
            }

            id = R.id.itemIconImageView;
            ImageView iconImageView = (ImageView) a_2.f(id, root);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.itemTitleTextView;
            TextView titleTextView = (TextView) a_2.f(id, root);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.Icp_include;
            View Icp_include = a_2.f(id, root);
            if (Icp_include == null) {
                break missingId;
            }
            // The include's root must itself be a TextView; otherwise this cast throws
            // ClassCastException before any later id is checked.
            TextView textview = (TextView)Icp_include;
            // The same view goes in as root and text, with viewType 2, which TextPairBinding's
            // getRoot handles through its default branch.
            TextPairBinding IcpBinding = new TextPairBinding(textview, textview, 2);

            id = R.id.Icp_include2;
            View Icp_include2 = a_2.f(id, root);
            if (Icp_include2 == null) {
                break missingId;
            }

            TextView textview2 = (TextView)Icp_include2;
            TextPairBinding IcpBinding2 = new TextPairBinding(textview2, textview2, 2);

            id = R.id.Icp_include3;
            View Icp_include3 = a_2.f(id, root);
            if (Icp_include3 == null) {
                break missingId;
            }

            TextView textview3 = (TextView)Icp_include3;
            TextPairBinding IcpBinding3 = new TextPairBinding(textview3, textview3, 2);

            id = R.id.subtitleTextView;
            TextView subtitleTextView = (TextView) a_2.f(id, root);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.detailTextView;
            TextView detailTextView = (TextView) a_2.f(id, root);
            if (detailTextView == null) {
                break missingId;
            }

            id = R.id.statusImageView;
            ImageView statusImageView = (ImageView) a_2.f(id, root);
            if (statusImageView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; the three TextPairBindings fill thirdText,
            // fourthText and firstText in that order.
            return new ToggleItemBinding((ConstraintLayout)root,iconButton,iconImageView,titleTextView,IcpBinding,IcpBinding2,IcpBinding3,subtitleTextView,detailTextView,statusImageView);
        }

        // For example, if subtitleTextView is missing, id was last set to R.id.subtitleTextView
        // and the message names it, even though the three includes were already wrapped.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
