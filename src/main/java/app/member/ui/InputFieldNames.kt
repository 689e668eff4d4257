package app.member.ui

import account.InputTextListener
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import account.B as clearFieldError
import account.C as watchField

/* The member form's field helpers (those of the account forms) under the names the form calls them by. */

fun X1_2.C(action: () -> Any?, validator: Any?, listener: InputTextListener, input: TextInputEditText, layout: TextInputLayout) =
    watchField(action, validator, listener, input, layout)

fun X1_2.B(input: TextInputEditText, editable: android.text.Editable?) = clearFieldError(input, editable)
