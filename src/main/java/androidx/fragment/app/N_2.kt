package androidx.fragment.app

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.ComponentActivity
import com.g2.app.R
import com.g2.app.ui.MainActivity
import com.g2.app.ui.account.AccountActivity
import com.g2.app.ui.launch.LaunchActivity

/**
 * The back-press handling of the app's activities, picked by [kind]: 1 the main screen (a second
 * press within two seconds leaves the app, the first one says so), 2 the account screen (it
 * finishes, handing "start_from" back to its caller), 3 the launch screen (it finishes).
 */
class N_2(private val activity: ComponentActivity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            1 -> {
                val main = activity as MainActivity
                val now = System.currentTimeMillis()
                if (now - main.lastBackPressTime < 2000L) {
                    main.finish()
                } else {
                    main.lastBackPressTime = now
                    Toast.makeText(main, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> (activity as AccountActivity).finishWithResult()
            else -> (activity as LaunchActivity).finish()
        }
    }
}
