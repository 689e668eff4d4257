/*
 * Forwards each user it receives to the intro activity, first checking that the collecting
 * coroutine has not been cancelled.
 */
package app.intro

import app.entity.UserEntity
import com.g2.app.ui.intro.IntroActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class IntroDataCollector(
    private val activity: IntroActivity,
) : suspend (UserEntity) -> Unit {
    override suspend fun invoke(user: UserEntity) {
        coroutineContext.ensureActive()
        activity.onUserChanged(user)
    }
}
