package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.feed.LoginViewModel
import com.g2.app.R
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.textfield.TextInputEditText

/**
 * The sign-in page of the account pager (AuthMode.SIGN_IN): an email and a password field, the
 * sign-in button (SignUpClickHandler kind 1 checks the fields and posts SignInBody) and the
 * sign-up link (kind 2 asks the pager for the sign-up page). The account view model is the
 * activity's, shared with the other account pages.
 */
class SignInFragment : Fragment() {

    /** The page's views: email input and layout, password input and layout. */
    class Views(
        val root: View,
        val firstInput: TextInputEditText,
        val fourthLayout: CustomTextInputLayout,
        val secondInput: TextInputEditText,
        val secondLayout: CustomTextInputLayout,
    )

    val viewModel: LoginViewModel by activityViewModels()

    /** The view model the post-sign-in verification runs in: the same activity-scoped one. */
    val sessionViewModel: LoginViewModel
        get() = viewModel

    private var views: Views? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: Views
        get() = views!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_sign_in, container, false)
        views = Views(
            root,
            root.findViewById(R.id.first_input),
            root.findViewById(R.id.fourth_layout),
            root.findViewById(R.id.second_input),
            root.findViewById(R.id.second_layout),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        r1_2.M(view.findViewById<Button>(R.id.submit_button), SignUpClickHandler(this, 1))
        r1_2.M(view.findViewById<Button>(R.id.reset_button), SignUpClickHandler(this, 2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }
}
