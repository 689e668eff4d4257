package com.g2.app.ui.reader

import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import app.controller.ControllerBuilderSupplier
import app.reader.callbacks.ReaderAdapter
import app.reader.callbacks.ReaderEventHandler
import app.reader.callbacks.currentPageLoader
import app.reader.callbacks.readerLoader
import app.entity.ContentEntity
import com.g2.app.data.model.ImageUrl
import ui.binding.ActivityReaderBinding

/*
 * The reader activity's parts under the names the reader's list and its tap handling use for them.
 */

val StreamReaderActivity.layoutManager: PreCacheLayoutManager
    get() = mLayoutManager

val StreamReaderActivity.adapter: ReaderAdapter
    get() = mReaderAdapter

/** Loads regular pages. */
val StreamReaderActivity.imageLoader: ControllerBuilderSupplier?
    get() = mReaderAdapter.readerLoader

/** Loads pages much larger than the screen. */
val StreamReaderActivity.largeImageLoader: ControllerBuilderSupplier?
    get() = mReaderAdapter.currentPageLoader

val StreamReaderActivity.navigator: ReaderChapterNavigator
    get() = ReaderChapterNavigator(this)

/** Opens the previous chapter, as the bottom bar's previous button does (a locked one asks to unlock). */
fun StreamReaderActivity.openPrevious() {
    ReaderEventHandler(this, 14).invoke(null)
}

/** A tap in the middle of the page shows or hides the bars. */
fun StreamReaderActivity.onCenterTap() = toggleBars()

/** Moves the reader to the next chapter, as the bottom bar's next button does. */
class ReaderChapterNavigator(private val activity: StreamReaderActivity) {
    fun openNext() {
        ReaderEventHandler(activity, 17).invoke(null)
    }
}

/** The page list of the reader layout. */
val ActivityReaderBinding.recyclerView: ZoomableRecyclerView
    get() = pager as ZoomableRecyclerView

fun RecyclerView.j(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** The platform GestureDetector calls go through GestureDetectorCompat itself. */
val GestureDetectorCompat.detector: GestureDetectorCompat
    get() = this

/** The image of a page item. */
val ContentEntity.image: ImageUrl
    get() = imageUrl

/** The left side ad of the reader layout (its close button and image). */
val ActivityReaderBinding.leftSideAd: ui.binding.PagerBinding
    get() = headerBinding as ui.binding.PagerBinding

/** The right side ad of the reader layout (its close button and image). */
val ActivityReaderBinding.rightSideAd: ui.binding.PagerBinding
    get() = footerBinding as ui.binding.PagerBinding

/** A side ad's close button. */
val ui.binding.PagerBinding.openChat: Any
    get() = first1

/** Page ids follow positions (getItemId), so the list's ids are stable. */
var ReaderAdapter.lockSwipe: Boolean
    get() = hasStableIds()
    set(value) = setHasStableIds(value)
