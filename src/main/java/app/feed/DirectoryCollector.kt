/*
 * Collects directory responses for one comic and turns them into history records and chapter items
 * on the view model. Error responses and empty chapter lists only produce a dialog, which is
 * handed to the callbacks on the main dispatcher. An empty list is also logged to Crashlytics with
 * the comic id. A non-empty list is appended to the summary items, its first marked chapter is
 * saved as a new history row, and every chapter becomes a list or grid item. The built items go to
 * the view model's history items, and an event is posted to its history live data.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.common.Event as AdText
import app.ad.ImageNotFoundException
import app.ad.Title
import app.entity.ChapterGridItem
import app.entity.ChapterListItem
import app.entity.ModelMapper
import app.history.HistoryEntity
import app.sync.EnumKind as DirectoryType
import app.data.model.DirectoryResp
import app.data.model.DirectoryResp.Directory
import com.g2.app.data.model.ErrorResp
import app.data.model.ServiceFactory
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult
import com.google.android.gms.internal.measurement.r1_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * histories supplies earlier reading records, used to flag chapters that have history and to find
 * the most recently read one; comicId is used only for the Crashlytics key.
 */
class DirectoryCollector(
    private val viewModel: HistoryViewModel,
    private val histories: List<HistoryEntity>,
    private val callbacks: y_2,
    private val comicId: Int
) : FlowCollector<NetworkResponse<DirectoryResp, ErrorResp>> {

    override suspend fun emit(value: NetworkResponse<DirectoryResp, ErrorResp>) {
        val vm = viewModel
        val historiesLocal = histories
        val cb = callbacks
        val liveData = vm.historyLiveData

        when (value) {
            is NetworkResponse.Error -> {
                val dialog = vm.buildResponseDialog(value)
                withContext(Dispatchers.Main) {
                    (cb.c as (Any?) -> Unit).invoke(dialog)
                }
                // Collection of this value ends here, so no items or history rows are touched on
                // error.
                return
            }
            is SuccessResult -> {
                val respData = value.body
                val content = respData.data.chapters

                if (content.isEmpty()) {
                    val dialog = vm.buildDefaultDialog(ServiceFactory(18))
                    withContext(Dispatchers.Main) {
                        (cb.c as (Any?) -> Unit).invoke(dialog)
                    }
                    // Report the empty directory with the comic it belongs to
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log("Directory response empty")
                    crashlytics.setCustomKey("comic_id", comicId.toString())
                    crashlytics.recordException(Throwable("Directory empty error"))
                    return
                }

                // Chapters are appended rather than replacing earlier ones, so repeated emissions
                // accumulate in summaryItems.
                vm.summaryItems.addAll(content)

                // Only the first chapter whose currentMark is non-null and passes the check is
                // used; the break ignores any later matches.
                var latest: Directory? = null
                for (d in content) {
                    if (d.currentMark != null && r1_2.R(d.currentMark)) {
                        latest = d
                        break
                    }
                }

                if (latest != null) {
                    val name = latest.name
                    val img = latest.chapterId
                    // A null position is stored as 0 in the new history row.
                    val lastChapter = latest.position ?: 0
                    val nowTs = System.currentTimeMillis()
                    val entity = HistoryEntity(0, nowTs, name, img, lastChapter)
                    vm.historyRepo.get().insert(entity)
                }

                // The layout is chosen from the first chapter alone. For example, if the first
                // entry maps to COMPACT, every chapter becomes a grid item even if later types
                // differ. first() cannot throw here because the empty case returned above.
                if (DirectoryType.fromValue(content.first().type) != DirectoryType.COMPACT) {
                    val items = ArrayList<Any>()
                    var latestHistory: HistoryEntity? = null
                    // Keeps the history with the greatest readAt, and the strict comparison lets
                    // the earlier entry win a tie. With no histories it stays null, and no chapter
                    // is flagged as last read.
                    for (h in histories) {
                        if (latestHistory == null || latestHistory!!.readAt < h.readAt) {
                            latestHistory = h
                        }
                    }
                    for (dir in content) {
                        val matched = historiesLocal.firstOrNull { it.chapterId == dir.chapterId }
                        // number takes precedence over order; when both are null, the list item
                        // gets no title.
                        val chapterCount = dir.number ?: dir.order
                        val title = chapterCount?.let { Title(arrayOf<Any>(it), 2131952172) }
                        val isRead = r1_2.R(dir.readMark)
                        val hasHist = matched != null
                        val isLastRead = latestHistory != null && latestHistory!!.chapterId == dir.chapterId
                        val finished = ModelMapper.toModel(dir)

                        items.add(ChapterListItem(
                            dir.chapterId,
                            title,
                            ImageNotFoundException(dir.title),
                            dir.cover,
                            isRead,
                            hasHist,
                            isLastRead,
                            finished
                        ))
                    }
                    vm.historyItems.addAll(items)
                    // The full vm.items list is posted only when the response has more than one
                    // chapter; a single chapter posts an empty list.
                    if (content.size > 1) {
                        liveData.i(AdText(vm.items))
                    } else {
                        liveData.i(AdText(emptyList<Any>()))
                    }
                } else {
                    val items2 = ArrayList<Any>()
                    var latestHistory2: HistoryEntity? = null
                    for (h in histories) {
                        if (latestHistory2 == null || latestHistory2!!.readAt < h.readAt) {
                            latestHistory2 = h
                        }
                    }
                    for (dir in content) {
                        val matched = historiesLocal.firstOrNull { it.chapterId == dir.chapterId }
                        // Unlike the list branch, grid titles fall back to 1, so every grid item
                        // has a title.
                        val chapterCount = dir.number ?: dir.order ?: 1
                        val title = Title(arrayOf<Any>(chapterCount), 2131952169)
                        val isRead = r1_2.R(dir.readMark)
                        val hasHist = matched != null
                        val isLastRead = latestHistory2 != null && latestHistory2!!.chapterId == dir.chapterId
                        val finished = ModelMapper.toModel(dir)

                        items2.add(ChapterGridItem(
                            dir.chapterId,
                            title,
                            isRead,
                            hasHist,
                            isLastRead,
                            finished
                        ))
                    }
                    vm.historyItems.addAll(items2)
                    // The grid posts vm.items after passing it through arrangeItems with false,
                    // not the raw list.
                    liveData.i(AdText(vm.arrangeItems(vm.items, false)))
                }
            }
        }
    }
}
