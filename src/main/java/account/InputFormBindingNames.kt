package account

import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.material.textfield.TextInputEditText
import android.widget.Button
import ui.binding.InputFormBinding

/*
 * The account form pages name InputFormBinding's views by role; the binding stores them in
 * constructor order: submit and reset buttons, the four input layouts, then the four inputs.
 */
val InputFormBinding.submitButton: Button get() = first1
val InputFormBinding.resetButton: Button get() = second1
val InputFormBinding.firstLayout: CustomTextInputLayout get() = group
val InputFormBinding.secondLayout: CustomTextInputLayout get() = image
val InputFormBinding.thirdLayout: CustomTextInputLayout get() = thirdView
val InputFormBinding.fourthLayout: CustomTextInputLayout get() = fourthView
val InputFormBinding.firstInput: TextInputEditText get() = fifthView
val InputFormBinding.secondInput: TextInputEditText get() = sixthView
val InputFormBinding.thirdInput: TextInputEditText get() = seventhView
val InputFormBinding.fourthInput: TextInputEditText get() = eighthView
