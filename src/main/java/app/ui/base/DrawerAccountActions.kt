package app.ui.base

import android.content.Context
import app.core.state.UserStore
import android.support.v4.media.session.y_2
import app.feed.BaseViewModel
import app.feed.HomeViewModel3
import app.feed.sync as feedSync
import kotlinx.coroutines.delay
import java.io.File

// The account actions the drawer screens run on their view models (refresh, sign out).

/**
 * Publishes the stored user again so the screens collecting [UserStore.userFlow] rebind it.
 * needDelay waits half a second first (a screen just started reads it after it settles);
 * updateUserEntity publishes even when the user shown already equals the stored one.
 */
suspend fun BaseViewModel.refreshUserEntity(needDelay: Boolean, updateUserEntity: Boolean) {
    if (needDelay) delay(500)
    val entity = BaseViewModel.toUiInfo(dataStoreManager.fetchUserInfo())
    if (updateUserEntity || UserStore.userFlow.replayCache.lastOrNull() != entity) {
        UserStore.userFlow.emit(entity)
    }
}

/** Sign-out: deletes the signed-in user's local database and the cached home page. */
fun BaseViewModel.clear() {
    val context = requireApplication()
    context.deleteDatabase("com.g2.app_App_database")
    File(context.cacheDir, "home_cache").takeIf { it.exists() }?.delete()
}

/** Sign-out: removes the user's stored stamps, search history and one-time screen notices. */
fun BaseViewModel.clearNotificationPrefs() {
    val context = requireApplication()
    val prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
    prefs.edit().apply {
        for (key in listOf(
            "prefs_auth_code_timestamp", "prefs_history_update_timestamp", "prefs_history_download_stamp",
            "prefs_search_history", "prefs_intro_open", "prefs_reader_open", "prefs_video_open",
            "pref_video_speed", "pref_video_mute"
        )) remove(key)
    }.apply()
}

/** The link the drawer header opens: the app's permanent address from the stored app info. */
suspend fun BaseViewModel.fetchProfile(): String? = loadBookmarkUrl()

/** The drawer's account sync (ClickHandler kind 8) on the shared HomeViewModel3. */
suspend fun BaseViewModel.syncCoroutine(scope: y_2) = feedSync(this as HomeViewModel3, scope)
