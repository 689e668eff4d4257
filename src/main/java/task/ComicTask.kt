package task

import analytics.AnalyticsTrackers
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * A screen view of a comic, reported to every registered tracker; [kind] tells which screen
 * (1: the chapter reader) and [comicId] which comic.
 */
class ComicTask(private val comicId: Int, private val kind: Int) : Runnable {

    override fun run() {
        val (screenClass, screenName) = when (kind) {
            1 -> "StreamReaderActivity" to "comic_reader"
            else -> throw IllegalArgumentException("Unknown comic screen kind $kind")
        }
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putInt("comic_id", comicId)
        }
        for (tracker in AnalyticsTrackers.trackers) {
            tracker.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }
}
