/*
 * Builds the search suggestion list for a tab by running two lookups at once and appending their
 * results to a shared queue. The job calls syncHistory(true) first and syncHistory(false) once
 * both results have been merged. Comic hits go under one header and video hits under another, then
 * a KeywordEntity for the tab ends the list, which is posted to resultLiveData. If neither lookup
 * succeeds, the first failure found is shown as a dialog through the callback.
 */
package app.feed

import app.data.model.AutoSearchResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadHomeListJob(
    private val viewModel: SearchHistoryViewModel,
    private val callback: android.support.v4.media.session.y_2,
    private val queue: ArrayList<app.entity.Entity>,
    private val tab: String
) {

    /**
     * Declared as an extension on CoroutineScope so the async calls below run as children of the
     * caller's scope.
     */
    suspend operator fun CoroutineScope.invoke() {

        viewModel.syncHistory(true, callback)

        // Both requests start before either await, so they run at the same time; the await order
        // only decides which result is read first.
        val byAuthor = async { fetchToken2(viewModel,tab) }
        val byKeyword = async { fetchUser2(viewModel, tab) }
        val tabResult = byAuthor.await()
        val sectionResult = byKeyword.await()
        when {
            tabResult is net.elrarix.SuccessResult<*> -> {
                val data = (tabResult.data as AutoSearchResp).success.data

                // An empty success list adds nothing, so a header is never left without items
                // beneath it.
                if (data.isNotEmpty()) {
                    queue.add(
                        app.entity.SuggestHeaderEntity(
                            app.core.Title(
                                resId = com.g2.kotlinanime.R.string.en_albums,
                                formatArgs = emptyArray()
                            )

                            )
                    )
                    // Each hit becomes a Comic with only the id and series name filled in; every
                    // other argument is an empty string, zero, null or false.
                    val comicEntityList = data.map { item ->
                        val comicId = item.id
                        // A null series name becomes an empty string, so the suggestion text is
                        // never null.
                        val nameF = item.series ?: ""
                        app.entity.SuggestEntity(
                            app.core.ImageNotFoundException(nameF),
                            app.sync. ContentType.COMIC,
                            app.data.model.Comic(
                                comicId, "", nameF, "", "", "", 0, null, null, 0, null,
                                0, null, null, null, 0, 0, false, false, false, null, ""
                            )
                        )
                    }
                    queue.addAll(comicEntityList)
                }
            }
        }

        when {
           sectionResult is net.elrarix.SuccessResult<*> -> {
                val data = (sectionResult.data as AutoSearchResp).success.data
                if (data.isNotEmpty()) {
                    queue.add(
                        app.entity.SuggestHeaderEntity(
                            app.core.Title(
                                resId = com.g2.kotlinanime.R.string.vi_phim,
                                formatArgs = emptyArray()
                            )

                            )
                    )
                    // Video hits are built the same way, with only the id and name set and -1 in
                    // three numeric fields.
                    val stringList = data.map { item ->
                        val idS = item.id
                        val nameS = item.series ?: ""
                        app.entity.SuggestEntity(
                            app.core.ImageNotFoundException(nameS),
                            app.sync. ContentType.VIDEO,
                            app.data.model.Video(
                                idS,"","", nameS,"","","","","",
                                null, null,"",-1,-1,-1,0,false,false,""
                            )
                        )
                    }
                    queue.addAll(stringList)
                }
            }
        }

        viewModel.syncHistory(false, callback)

        // Success from either lookup is enough to post, so one success with empty data still posts
        // a list holding just the keyword entry.
        if (tabResult is net.elrarix.SuccessResult<*> || sectionResult is net.elrarix.SuccessResult<*>) {
            queue.add(app.entity.KeywordEntity( tab))
            viewModel.resultLiveData.value =
                app.core.ResultWrapper(queue)
        } else {
            // When neither lookup succeeded, the first lookup's failure wins; if neither result is
            // a NetworkFailure, no dialog is shown.
            val resultResponse = (tabResult as? net.elrarix.NetworkFailure)
                ?: (sectionResult as? net.elrarix.NetworkFailure)

            if (resultResponse != null) {
                callback.d(app.feed.BaseViewModel.buildResponseDialog(viewModel, resultResponse))
            }
        }
    }
}
