package flow

/** The app-wide flows under the names the video screen reads: [second] is the signed-in user's state. */
object SharedFlows {
    val second get() = app.core.state.UserStore.userFlow
}
