/*
 * Wraps the stored app info's service mail and tgLink in a footer event for the UI.
 */
package app.feed

import app.entity.FooterEntity
import app.common.Event as UiEvent

suspend fun FeedViewModel.postDataStoreEventCoroutine() {
    dataStoreManager.fetchAppInfo().let { appInfo ->
        mutableEvents.i(UiEvent(FooterEntity(appInfo.serviceMail, appInfo.tgLink)))
    }
}
