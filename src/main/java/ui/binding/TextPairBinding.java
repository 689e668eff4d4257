/*
 * Pairs a TextView root with a second TextView reference; ToggleItemBinding passes one view for
 * both, so rootView and firstText are then the same object.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final int viewType;
    public final TextView rootView;
    public final TextView firstText;

    public TextPairBinding(TextView rootView,TextView first,int type) {
        this.viewType = type;
        this.rootView = rootView;
        this.firstText = first;

    }

    @Override
    public View getRoot() {
        // Every viewType, including the 2 that ToggleItemBinding passes, ends in the shared
        // default branch and returns rootView.
        switch (viewType){
            default:
            case 0:
                return rootView;
            case 1:
                return rootView;
        }
    }
}
