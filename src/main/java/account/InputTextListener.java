package account;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Callbacks for text edits and for clearing a field's error.
 */
public interface InputTextListener {
    /*
     * Each pair names one callback twice (the forms use either name): a form overrides one name of
     * each pair, and the other name calls it.
     */
    default void onInputChanged(TextInputEditText textInputEditText, Editable text) {
        onTextChanged(textInputEditText, text);
    }

    default void onTextChanged(TextInputEditText textInputEditText, Editable text) {
        onInputChanged(textInputEditText, text);
    }

    default void resetError(TextInputLayout textInputLayout) {
        resetLayout(textInputLayout);
    }

    default void resetLayout(TextInputLayout textInputLayout) {
        resetError(textInputLayout);
    }
}
