/*
 * Holds the change-password screen's root and the views the fragment has already found, with no
 * lookup or null check of its own. getRoot returns the ConstraintLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.g2.app.ui.custom.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the change-password layout: two buttons, an included header, three input wrappers with
 * their fields and the account list. The fragment looks the views up and passes them in.
 */
public final class ResetPasswordBinding implements ViewBinding {
    public final int viewType;
    public final ConstraintLayout rootView;
    public final Button cancelButton;
    public final Button confirmButton;
    /**
     * The included header is held as a nested binding, so its view is reached through
     * include.getRoot().
     */
    public final IncludeBinding include;
    public final CustomTextInputLayout firstLayout;
    public final CustomTextInputLayout secondLayout;
    public final CustomTextInputLayout thirdLayout;
    public final RecyclerView accountList;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;

    /**
     * viewType comes last among the arguments but is assigned first. Callers must pass the root
     * and ten views in exactly the listed order. Swapping the two buttons, two of the three input
     * wrappers or two of the three input fields still compiles, but the fields would then hold the
     * wrong views.
     */
    public ResetPasswordBinding(ConstraintLayout rootView, Button cancelButton, Button confirmButton,
                                IncludeBinding include, CustomTextInputLayout firstLayout,
                                CustomTextInputLayout secondLayout, CustomTextInputLayout thirdLayout,
                                RecyclerView accountList, TextInputEditText firstInput,
                                TextInputEditText secondInput, TextInputEditText thirdInput, int viewType) {
        this.viewType = viewType;
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.include = include;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.accountList = accountList;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    @Override
    public View getRoot() {
        // This is the ConstraintLayout passed in, widened to View as ViewBinding requires.
        return rootView;
    }
}
