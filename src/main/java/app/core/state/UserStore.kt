package app.core.state

import app.entity.UserEntity
import kotlinx.coroutines.flow.MutableSharedFlow

/** The signed-in user as the UI shows it; screens collect [userFlow] to follow changes. */
object UserStore {
    /** Replays the latest user, so a screen that starts collecting later still gets it. */
    val userFlow = MutableSharedFlow<UserEntity>(replay = 1)
}
