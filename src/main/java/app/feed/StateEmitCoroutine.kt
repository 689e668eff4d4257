/*
 * Reads the app info and passes the contact mail and link to the reader's footer as one Event.
 */
package app.feed

import app.core.ui.Event
import app.entity.FooterEntity

internal suspend fun stateEmitCoroutine(vm: ComicReaderViewModel) {
    val cfg = vm.dataStoreManager.fetchAppInfo()
    vm._footer.i(Event(
        FooterEntity(contactMail = cfg.serviceMail, contactLink = cfg.tgLink),
    ))
}
