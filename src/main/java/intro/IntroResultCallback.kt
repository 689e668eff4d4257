package intro

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.intro.IntroItemActionHandler
import com.g2.app.ui.intro.IntroActivity

/**
 * Result of a screen the comic detail screen started. Kind 0 is the reader: coming back reloads
 * the reading state the same way as the item handler's result path (the banner and the chapter
 * history).
 */
class IntroResultCallback(
    private val activity: IntroActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            else -> IntroItemActionHandler(activity, kind).onActivityResult(result)
        }
    }
}
