package app.feed

import app.ads2.AdRepository

/** The comic detail's view model, as the configuration load names it. */
typealias ConfigViewModel = HistoryViewModel

/** The configuration load, made the way the comic detail starts it (with no continuation yet). */
fun PlayerLoadLambda(viewModel: ConfigViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) = PlayerLoadLambda(viewModel)

/** The stored ad configuration of the app info: the ad switch and the ad link. */
class AppConfig(val enabled: Boolean, val content: String?)

/** Reads the ad configuration from the stored app info. */
internal suspend fun AdRepository.loadAppConfig(): AppConfig {
    val info = fetchAppInfo()
    return AppConfig(info.isAdSwitchOn, info.adUrl)
}
