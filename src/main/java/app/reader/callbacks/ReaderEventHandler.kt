/*
 * Fixes one reader-screen action per instance, and value carries that action's input. Branches
 * cast value to the type they expect, so a payload of the wrong type throws ClassCastException.
 * Most branches update the activity's bars, side ads or reader adapter. Chapter moves go to the
 * view model with a ReaderNavigation instance, and a locked or missing chapter gets the unlock
 * ConfirmDialog instead. Every branch returns Unit; the Any? types only let one class fit each
 * callback shape.
 */
package app.reader.callbacks

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.data.entity.VideoAdEntity
import com.g2.app.data.model.Chapter
import com.g2.app.data.model.ImageUrl
import com.g2.app.ui.plan.PlanActivity
import com.g2.app.ui.reader.StreamReaderActivity
import com.google.android.gms.internal.measurement.r1_2
import app.ad.AdDialogFragment
import app.ad.ConfirmDialog
import app.ad.VideoAdDialogFragment
import app.sync.EnumKind
import app.ads.AdImageLoader
import kotlinx.coroutines.launch
import listener.DismissCallback
import nav.Navigator
import app.data.model.DialogContent as PromptData
import readermodel.ChapterListEvent
import readermodel.ChapterPicked
import readermodel.ItemPicked
import readermodel.NothingPicked
import app.entity.ContentEntity as PageItem
import app.entity.ContentItem as ReaderItem
import viewmodel.unlockDialog

// One callback class for the reader screen; caseIndex picks which callback it acts as.
class ReaderEventHandler(
    private val activity: StreamReaderActivity,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back behaviour.
            activity.onBackPressedDispatcher.onBackPressed()
            Unit
        }
        1 -> {
            val dialog = value as PromptData
            ConfirmDialog.show(activity.supportFragmentManager, dialog)
            Unit
         }
        2 -> {
            Navigator.navigate(activity)
            Unit
         }
        3 -> {
            val tier = value as String
            activity.startActivity(Intent(activity, PlanActivity::class.java).apply {
                putExtra("level_up_from", tier)
            })
            // finish() after startActivity closes the reader, so Back from the plan screen does
            // not return to it.
            activity.finish()
            Unit
        }
        4 -> {
            val pageInfo = value as Pair<*, *>
            // The pair's first Boolean enables the previous button and its second the next button,
            // so (false, true) disables previous and enables next.
            val hasCurrentPage = pageInfo.first as Boolean
            val hasCurrentChapter = pageInfo.second as Boolean
            activity.bottomBar().previousButton.isEnabled = hasCurrentPage
            activity.bottomBar().nextButton.isEnabled = hasCurrentChapter
            Unit
         }
        5 -> {
            val pages = value as Pair<*, *>
            // A null list becomes an empty adapter, and a null last page restarts at page 1.
            val pageUrls = pages.first as List<ReaderItem>?
            val lastPageNum = pages.second as Int?
            activity.initScopes()
            activity.readerAdapter().let { adapter ->
                adapter.items = pageUrls ?: emptyList()
                adapter.notifyDataSetChanged()
            }
            r1_2.E(activity.binding().loadingView)
            r1_2.X(activity.recyclerView())
            // Page numbers are 1-based and adapter positions 0-based: lastPageNum 5 passes
            // position 4 to h0, and the null branch pairs currentPage 1 with position 0.
            if (lastPageNum != null) {
                activity.recyclerView().h0(lastPageNum - 1)
            } else {
                activity.currentPage = 1
                activity.recyclerView().h0(0)
            }
            // Runs last so it sees currentPage after the reset above.
            activity.updatePageText()
            Unit
         }
        6 -> {
            // The whole list is replaced rather than added to, so the full notifyDataSetChanged is
            // needed, and position 0 goes to h0 for the fresh list.
            val nextPages = value as List<ReaderItem>
            activity.initScopes()
            activity.readerAdapter().let { adapter ->
                adapter.items = nextPages
                adapter.notifyDataSetChanged()
            }
            activity.recyclerView().h0(0)
            activity.toggleBars()
            Unit
         }
        7 -> {
            val nextPages = value as List<ReaderItem>
            activity.initScopes()
            val adapter = activity.readerAdapter()
            // Insert the new pages in front of the current ones
            if (nextPages.isNotEmpty()) {
                if (adapter.items.size < 0) {
                    throw IndexOutOfBoundsException("position: 0. size:${adapter.items.size}")
                }
                // Inserting at 0 shifts every existing item by nextPages.size;
                // notifyItemRangeInserted reports just that range instead of rebinding every row.
                if (adapter.mutableItems.addAll(0, nextPages)) {
                    adapter.notifyItemRangeInserted(0, nextPages.size)
                }
            }
            // pendingCount is set only while it is 0, so the first prepend's size sticks: 12 pages
            // and then 8 more leave it at 12.
            if (activity.pendingCount == 0) {
                activity.pendingCount = nextPages.size
            }
            Unit
         }
        8 -> {
            val paging = value as PageItem
            val imageUrl = paging.imageUrl
            // indexOfFirst returns -1 when no PageItem has the same image id, which makes position
            // 0 below; a match at index 3 gives position 4, right after it.
            val index = with(activity.readerAdapter()) {
                val targetId = imageUrl.id
                items.indexOfFirst { item ->
                    item is PageItem && item.imageUrl.id == targetId
                }
            }
            // A fresh ImageUrl with the same num, urls, chapter and pagingState, wrapped in a new
            // PageItem, so the inserted item is a separate object from the matched one.
            val url = ImageUrl(imageUrl.num, imageUrl.urls, imageUrl.chapter, imageUrl.pagingState)
            val adapter = activity.readerAdapter()
            val position = index + 1
            val newItem = PageItem(url)
            // Position may equal the size, which adds the item at the end.
            if (position > adapter.items.size || position < 0) {
                throw IndexOutOfBoundsException("position: $position. size:${adapter.items.size}")
            }
            adapter.mutableItems.add(position, newItem)
            adapter.notifyItemInserted(position)
            Unit
         }
        9 -> {
            val dialogData = value as Pair<*, *>
            // The pair holds the list handed to the ad dialog and a callback that is wrapped in
            // DismissCallback and set as the dialog's onDismissListener.
            val factory = dialogData.first as ArrayList<*>
            val listener = dialogData.second as () -> Any?
            AdDialogFragment.show(activity.supportFragmentManager, factory, "閱讀").apply {
                onDismissListener = DismissCallback(2, listener)
            }
            Unit
         }
        10 -> {
            val ads = value as List<ImageAdEntity>
            // Index 0 fills the left slot and every later index the right one, so with three ads
            // the third replaces the second on the right; an empty list changes nothing.
            ads.forEachIndexed { index, entity ->
                when (index) {
                    0 -> {
                        r1_2.X(activity.leftSideAd().container)
                        AdImageLoader.loadCover(activity, entity.image, activity.leftSideAd().image)
                        // Each click handler keeps its own entity, so a click uses that ad's link
                        // and name.
                        r1_2.M(activity.leftSideAd().image, AdClickHandler(activity, entity, 0))
                    }
                    else -> {
                        r1_2.X(activity.rightSideAd().container)
                        AdImageLoader.loadCover(activity, entity.image, activity.rightSideAd().image)
                        r1_2.M(activity.rightSideAd().image, AdClickHandler(activity, entity, 1))
                    }
                }
            }
            Unit
         }
        11 -> {
            val entity = value as VideoAdEntity
            VideoAdDialogFragment.show(activity.supportFragmentManager, entity)
            Unit
         }
        12 -> {
            // Cases 12 and 15 set the intro's favorite flag to false and true, while 13 and 16
            // both flip the toolbar toggle.
            activity.mIntro.let { it.isFavorite = false }
            Unit
         }
        13 -> {
            activity.toolbar().toggleButton.let { it.isChecked = !it.isChecked }
            Unit
         }
        14 -> {
            val manager = activity.viewModel().mChapterManager
            val index = manager.c
            // A negative index leaves prevChapter null, which falls to the same unlock dialog as a
            // locked chapter.
            val prevChapter = if (index >= 0) {
                (manager.e as List<*>)[index] as Chapter
            } else {
                null
            }
            if (prevChapter != null && !prevChapter.isLocked) {
                // ReaderNavigation mode 1 steps back one chapter; case 17 below passes mode 2,
                // which steps forward.
                activity.viewModel().switchChapter(ReaderNavigation(activity, 1))
            } else {
                ConfirmDialog.show(activity.supportFragmentManager, activity.viewModel().unlockDialog(null, 3))
            }
            Unit
         }
        15 -> {
            activity.mIntro.let { it.isFavorite = true }
            Unit
         }
        16 -> {
            activity.toolbar().toggleButton.let { it.isChecked = !it.isChecked }
            Unit
         }
        17 -> {
            // Only the chapter returned by f() is checked; null or locked shows the unlock dialog.
            val nextNextChapter = activity.viewModel().mChapterManager.f()
            if (nextNextChapter != null && !nextNextChapter.isLocked) {
                activity.viewModel().switchChapter(ReaderNavigation(activity, 2))
            } else {
                ConfirmDialog.show(activity.supportFragmentManager, activity.viewModel().unlockDialog(null, 3))
            }
            Unit
         }
        18 -> {
            // lifecycleScope ties the chapter-list load to the activity, so it is cancelled when
            // the activity is destroyed.
            activity.lifecycleScope.launch {
                loadChapters(activity)
            }
            Unit
         }
        19 -> {
            r1_2.I(activity.leftSideAd().container)
            Unit
         }
        20 -> {
            r1_2.I(activity.rightSideAd().container)
            Unit
         }
        21 -> {
            val newChapter = value as Chapter
            val totalPages = newChapter.pages
            val chapterType = newChapter.type
            // The chapter's type picks strings twice: once for the number label and once for the
            // bottom button labels.
            activity.totalPages = totalPages
            activity.toolbar().titleText.text = newChapter.title
            val chapterNum = newChapter.chapterNum
            // A null chapterNum, or a type that EnumKind.fromValue does not recognise, both end in
            // r1_2.E on the number text; otherwise EXTRA chapters and every other kind each get
            // their own format string.
            if (chapterNum != null) {
                r1_2.X(activity.toolbar().chapterNumberText)
                when (EnumKind.fromValue(chapterType)) {
                    null -> r1_2.E(activity.toolbar().chapterNumberText)
                    EnumKind.EXTRA -> activity.toolbar().chapterNumberText.text = activity.getString(2131952157, chapterNum)
                    else -> activity.toolbar().chapterNumberText.text = activity.getString(2131952263, chapterNum)
                }
            } else {
                r1_2.E(activity.toolbar().chapterNumberText)
            }
            when (EnumKind.fromValue(chapterType)) {
                // An unrecognised type leaves the button labels as they were.
                null -> {}
                EnumKind.EXTRA -> {
                    activity.bottomBar().previousButton.text = activity.getString(2131952210)
                    activity.bottomBar().nextButton.text = activity.getString(2131952203)
                }
                else -> {
                    activity.bottomBar().previousButton.text = activity.getString(2131952211)
                    activity.bottomBar().nextButton.text = activity.getString(2131952204)
                }
            }
            Unit
        }
        else -> {
            val event = value as ChapterListEvent
            // Both pick kinds act alike, showing the unlock dialog when locked and opening the
            // target otherwise, while NothingPicked does nothing.
            when (event) {
                is ChapterPicked -> {
                    if (event.isLocked) {
                        ConfirmDialog.show(activity.supportFragmentManager, activity.viewModel().unlockDialog(null, 3))
                    } else {
                        activity.viewModel().openChapter(event.target)
                    }
                }
                is ItemPicked -> {
                    if (event.isLocked) {
                        ConfirmDialog.show(activity.supportFragmentManager, activity.viewModel().unlockDialog(null, 3))
                    } else {
                        activity.viewModel().openChapter(event.target)
                    }
                }
                NothingPicked -> {
                }
            }
            Unit
         }
    }
}
