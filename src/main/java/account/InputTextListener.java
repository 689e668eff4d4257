package account;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Callbacks for text edits and for clearing a field's error.
 */
public interface InputTextListener {
    void onInputChanged(TextInputEditText textInputEditText, Editable text);

    void resetError(TextInputLayout textInputLayout);
}
