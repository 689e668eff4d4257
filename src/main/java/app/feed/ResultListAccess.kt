package app.feed

import android.support.v4.media.session.y_2
import androidx.lifecycle.SavedStateHandle
import app.ads2.AdContent
import app.ads2.ContentRepository
import app.data.model.DialogContent

/* The list view models' parts under the names they use. */

/** The list type the list page was opened with (its "key_content_type" argument), or null. */
fun SavedStateHandle.b(): String? = get<String>("key_content_type")

/** A list's banner ads ([animat]: the video lists' filtered set). */
suspend fun ContentRepository.fetchLocalAds(name: String, animat: Boolean): AdContent? = loadBanner(name, animat)

/** A video list's in-list ads. */
suspend fun ContentRepository.fetchServiceAds(name: String): AdContent? = loadAnimatGeneral(name)

/** Hands [dialog] to the request's failure callback. */
@Suppress("UNCHECKED_CAST")
fun showResponseDialog(session: y_2, dialog: DialogContent) {
    (session.d as ((Any?) -> Any?)?)?.invoke(dialog)
}

/** Hands the request's result to its success callback. */
@Suppress("UNCHECKED_CAST")
fun onFavoriteStatusChanged(result: Boolean, session: y_2) {
    (session.c as ((Any?) -> Any?)?)?.invoke(result)
}
