package account

import app.data.model.ServiceFactory
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/*
 * The account forms' field helpers under the shrunk names the forms call them by.
 */

/**
 * Watches [input]: before a change [listener] clears [layout]'s error, after it [listener] hears
 * of the new text and [action] runs (the form re-checks its submit button). [validator] is not
 * kept.
 */
fun X1_2.C(action: () -> Any?, validator: Any?, listener: InputTextListener, input: TextInputEditText, layout: TextInputLayout) {
    val onChange = object : F9.a_2 {
        override fun invoke(): Any? = action()
    }
    input.addTextChangedListener(InputTextWatcher(onChange, validator as? ServiceFactory, listener, input, layout))
}

/** A field's text changed: any error set on the field itself is cleared. */
fun X1_2.B(input: TextInputEditText, editable: android.text.Editable?) {
    if (input.error != null) input.error = null
}
