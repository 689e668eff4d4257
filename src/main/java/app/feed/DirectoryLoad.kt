package app.feed

import android.support.v4.media.session.y_2
import app.api.ComicApi
import app.common.Event
import app.data.model.Comic
import app.data.model.DirectoryResp
import app.entity.ChapterGridItem
import app.entity.ChapterListItem
import app.history.HistoryEntity
import app.history.HistoryRepository
import app.network.RemoteDataRepository
import app.sync.DataType
import app.sync.EnumKind
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import net.elrarix.NetworkError
import net.elrarix.NetworkFailure
import net.elrarix.ServerError
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError

/**
 * The chapter directory of comic [id] for a user of membership [dataType] (sent as last_stamp):
 * one result, the directory (a body the server marks as encrypted is decrypted first), the
 * server's error code, a time-out or a network failure. The request runs on the IO dispatcher.
 */
internal fun RemoteDataRepository.histories(id: Int, dataType: DataType): Flow<Any?> = flow<Any?> {
    val result: Any = try {
        val domain = getComicDomain()
        val response = (apiClient.target as ComicApi).fetchDirectory(getSessionToken(), id, domain.tsUrl, domain.chain, dataType.level)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val key = response.headers()["X-Response-Length"]
            val json = if (response.headers()["X-App-Name"] == "app" && !key.isNullOrEmpty()) {
                cryptUtils.decryptWithDerivedKey(body, key)
            } else {
                body
            }
            SuccessResult(gson.fromJson<DirectoryResp>(json, object : TypeToken<DirectoryResp>() {}.type))
        } else {
            ServerError(response.code(), null)
        }
    } catch (e: SocketTimeoutException) {
        TimeoutError(e)
    } catch (e: IOException) {
        NetworkError(e)
    }
    emit(result)
}.flowOn(Dispatchers.IO)

/**
 * Turns comic [comicId]'s directory into the chapter section: Korean comics (Hanman) get numbered
 * chips, the others chapter rows. A chapter counts as read when [history] (the saved progress of
 * the comic) is on it or the server marks it as the last one read; the server's mark is the last
 * read one. The marked chapter is saved to the reading history. An empty directory or a failure
 * shows its dialog through [callbacks].
 */
class FeedLoader(
    private val viewModel: HistoryViewModel,
    private val history: HistoryEntity?,
    private val callbacks: y_2,
    private val comicId: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is SuccessResult<*> -> {
                val chapters = (value.data as DirectoryResp?)?.success?.data.orEmpty()
                if (chapters.isEmpty()) {
                    showDialog(viewModel.buildDefaultDialog {})
                    return
                }
                val compact = EnumKind.of(chapters.first().type) == EnumKind.Hanman
                val items = chapters.mapIndexed { index, chapter ->
                    val lastRead = r1_2.R(chapter.isLast)
                    val hasHistory = history?.comicId == chapter.id
                    val read = lastRead || hasHistory
                    val number = chapter.chapter ?: chapter.seriesNumber ?: (index + 1)
                    val comic = chapter.toComic()
                    val locked = r1_2.R(chapter.isLocked)
                    if (compact) {
                        ChapterGridItem(chapter.id, app.ui.Title(arrayOf(number), R.string.chapter_number), read, hasHistory, lastRead, comic, locked)
                    } else {
                        ChapterListItem(
                            chapter.id, app.ui.Title(arrayOf(number), R.string.chapter_title_format), chapter.name,
                            chapter.fullPath, read, hasHistory, lastRead, comic, locked,
                        )
                    }
                }
                chapters.firstOrNull { r1_2.R(it.isLast) }?.let { marked ->
                    (viewModel.historyRepo.get() as HistoryRepository).saveHistory(
                        HistoryEntity(0, System.currentTimeMillis(), marked.hash, marked.id, marked.lastPage ?: 0)
                    )
                }
                withContext(Dispatchers.Main) {
                    viewModel.historyItems.clear()
                    viewModel.historyItems.addAll(items)
                    // Shows the list as the screen last ordered it, shortened until "show all".
                    viewModel.setReversed(false)
                }
            }
            is NetworkFailure -> showDialog(BaseViewModel.buildResponseDialog(viewModel, value))
        }
    }

    private suspend fun showDialog(dialog: app.data.model.DialogContent) {
        withContext(Dispatchers.Main) {
            @Suppress("UNCHECKED_CAST")
            (callbacks.d as? (Any?) -> Any?)?.invoke(dialog)
        }
    }
}

/** A chapter of the directory (or a comic of a comic list) as the comic entry the screens open. */
internal fun DirectoryResp.Directory.toComic(): Comic = Comic(
    id, hash, seriesName, name, coverPath, fullPath, type, season, chapter, maxChapter, volume,
    maxVolume, seriesNumber, author, tag, pages, views, r1_2.Q(isEnd), r1_2.Q(isNew), r1_2.Q(isHot),
    r1_2.R(isFavorite), updateDate,
)
