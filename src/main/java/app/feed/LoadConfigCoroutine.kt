/*
 * Posts a footer built from the stored serviceMail and tgLink to events.
 */
package app.feed

import app.entity.FooterEntity
import app.common.Event as SuccessItems

suspend fun ResultListViewModel.loadConfig() {
    val appInfo = dataStoreManager.fetchAppInfo()
    events.value = SuccessItems(FooterEntity(appInfo.serviceMail, appInfo.tgLink))
}
