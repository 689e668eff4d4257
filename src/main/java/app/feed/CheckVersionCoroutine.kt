/*
 * Compares the built-in version "1.1.3" with stored app info: a match with lastVersion calls
 * onResult(true); otherwise it stores a UI model flagged by whether any allowed version has the
 * same code.
 */
package app.feed

import app.util3.SuccessItems

suspend fun AppUpdateViewModel.checkVersion(onResult: (Boolean) -> Unit) {
    val appInfo = dataStoreManager.fetchAppInfo()
    val currentVersion = versionCode("1.1.3")
    when (currentVersion) {
        versionCode(appInfo.lastVersion) -> onResult(true)
        else -> toUiModel(appInfo, appInfo.allowVersions.any {
            currentVersion == versionCode(it)
        }).apply { store.value = SuccessItems(this) }
    }
}
