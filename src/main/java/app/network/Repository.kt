package app.network

import kotlinx.coroutines.flow.Flow

/** A video repository's cold flows: one page of videos, and the batch request over a list of ids. */
interface Repository {
    fun loadPage(page: Int): Flow<Any?>

    fun loadList(imageIds: List<Long>?): Flow<Any?>
}
