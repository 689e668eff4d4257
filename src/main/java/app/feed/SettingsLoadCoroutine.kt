package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.flow

/**
 * Requests the setting [settingId] and collects the result with [SettingsResultCollector].
 */
internal suspend fun SettingsViewModel.settingsLoad(
    settingId: Int,
    callbacks: y_2,
) {
    // Suspends until the request flow completes; each result is handled by
    // SettingsResultCollector.
    flow(RequestLauncherCoroutine(userRepo.get(), settingId, null)).collect(SettingsResultCollector(this, callbacks))
}
