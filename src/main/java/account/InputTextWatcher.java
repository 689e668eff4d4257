/*
 * Text watcher that links one input field and its layout to an InputTextListener and a follow-up
 * action. Before each edit it clears the layout's error through resetError. After each edit it
 * hands the new text to onInputChanged and then runs the action.
 */
package account;

import app.data.model.ServiceFactory;
import F9.a_2;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputTextWatcher implements TextWatcher {
    public final a_2 action;
    public final InputTextListener listener;
    public final TextInputLayout layout;
    public final TextInputEditText input;

    /**
     * The ServiceFactory argument is accepted but not stored in any field.
     */
    public InputTextWatcher(a_2 action, ServiceFactory serviceFactory, InputTextListener listener, TextInputEditText input, TextInputLayout layout) {
        this.listener = listener;
        this.input = input;
        this.action = action;
        this.layout = layout;
    }

    /**
     * The listener sees the text first and the action runs second; the action's return value is
     * discarded.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable text) {
        ((InputTextListener) this.listener).onInputChanged(this.input, text);
        this.action.invoke();
    }

    /**
     * Clearing happens before the edit lands, so a stale error is gone by the time the new text is
     * checked.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ((InputTextListener) this.listener).resetError(this.layout);
    }

    /**
     * Left empty; all handling happens in the before and after callbacks.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
