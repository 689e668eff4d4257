/*
 * Wraps an inflated view as a ViewBinding whose getRoot casts the stored root to the widget class
 * recorded in viewType; inflate builds the button variant.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.g2.app.R;

public final class ButtonBinding2 implements ViewBinding {
    public final int viewType;
    public final View rootView;

    public ButtonBinding2(View rootView, int viewType) {
        this.viewType = viewType;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        // viewType picks the cast: 0 expects a FrameLayout, 1 a Button, and any other value a
        // ConstraintLayout, so a root of another class throws ClassCastException here.
        switch (viewType){
            case 0:
                return (FrameLayout) rootView;
            case 1:
                return (Button) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public static ButtonBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {

            // With attachToRoot false the parent only supplies layout params and the caller must
            // add the root itself; the layout's root must be a Button or the cast below throws.
            View root = inflater.inflate(R.layout.button_sub, parent, false);
            if (root == null) {
                throw new NullPointerException("rootView");
            }
            Button button = (Button) root;
            return new ButtonBinding2(button, 1);

    }
}
