/*
 * Reads the app info from the holder's data store and publishes its contact mail and link as a
 * footer event on chapterInfo.
 */
package app.feed

import app.entity.FooterEntity
import app.event.Event

class ChapterInfoLoader(private val holder: VideoViewModel) {

    suspend fun run() {
        val appInfo = holder.dataStoreManager.appInfo()
        val footer = FooterEntity(
            contactMail = appInfo.contactMail,
            contactLink = appInfo.contactLink
        )

        holder.chapterInfo.value = Event(footer)
    }
}
