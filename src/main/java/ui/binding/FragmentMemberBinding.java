package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.g2.app.ui.custom.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds a ConstraintLayout root plus eight child views or nested bindings, passed in the order the
 * callers look them up. The named getters read the slots under the names each layout gives them:
 * <ul>
 *   <li>first: countText (plan)</li>
 *   <li>second: actionButton (negative button of the confirm dialog, plan action, form submit)</li>
 *   <li>third: confirmButton, contactItem</li>
 *   <li>fourth: singleButton, firstOption, emailLayout</li>
 *   <li>fifth: buttonGroup, secondOption</li>
 *   <li>sixth: headerView, optionGroup</li>
 *   <li>seventh: messageText, recyclerView, emailInput</li>
 *   <li>eighth: titleText, passwordInput</li>
 * </ul>
 */
public final class FragmentMemberBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    public FragmentMemberBinding(ConstraintLayout rootView, Object first, Object second, Object third,
                                 Object fourth, Object fifth, Object sixth, Object seventh,
                                 Object eighth) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public TextView getCountText() {
        return (TextView) first;
    }

    public Button getActionButton() {
        return (Button) second;
    }

    public Object getConfirmButton() {
        return third;
    }

    public ContactItemBinding getContactItem() {
        return (ContactItemBinding) third;
    }

    public Object getSingleButton() {
        return fourth;
    }

    public Object getFirstOption() {
        return fourth;
    }

    public CustomTextInputLayout getEmailLayout() {
        return (CustomTextInputLayout) fourth;
    }

    public Object getButtonGroup() {
        return fifth;
    }

    public Object getSecondOption() {
        return fifth;
    }

    public Object getHeaderView() {
        return sixth;
    }

    public Object getOptionGroup() {
        return sixth;
    }

    public TextView getMessageText() {
        return (TextView) seventh;
    }

    public Object getRecyclerView() {
        return seventh;
    }

    public TextInputEditText getEmailInput() {
        return (TextInputEditText) seventh;
    }

    public TextView getTitleText() {
        return (TextView) eighth;
    }

    public TextInputEditText getPasswordInput() {
        return (TextInputEditText) eighth;
    }
}
