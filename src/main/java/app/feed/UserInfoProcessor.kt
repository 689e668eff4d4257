package app.feed

import app.core.state.UserStore
import app.data.datastore.UserInfo

/** Publishes freshly read user info to the screens that follow the signed-in user ([UserStore]). */
object UserInfoProcessor {
    fun process(userInfo: UserInfo) {
        UserStore.userFlow.tryEmit(BaseViewModel.toUiInfo(userInfo))
    }
}
