package app.intro.ui

import android.content.Intent
import com.g2.app.ui.MainActivity
import com.g2.app.ui.intro.IntroActivity
import kotlinx.coroutines.CoroutineScope

/** The intro screen's continue button: goes on to the main screen and closes the intro. */
class IntroContinueTask(private val activity: IntroActivity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
