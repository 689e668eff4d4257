package app.reader.callbacks

import android.util.SparseArray
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.controller.ControllerBuilderSupplier
import com.g2.app.ui.reader.StreamReaderActivity

/*
 * The reader activity's and adapter's parts under the names the reader's callbacks use.
 */

fun StreamReaderActivity.bottomBar() = bottomBar

fun StreamReaderActivity.toolbar() = toolbar

fun StreamReaderActivity.recyclerView() = recyclerView

fun StreamReaderActivity.readerAdapter() = mReaderAdapter

fun StreamReaderActivity.binding() = binding

fun StreamReaderActivity.viewModel() = viewModel

fun StreamReaderActivity.leftSideAd() = leftSideAd

fun StreamReaderActivity.rightSideAd() = rightSideAd

fun RecyclerView.h0(position: Int) = scrollToPosition(position)

/** The adapter's items as a list the callbacks can insert into. */
val ReaderAdapter.mutableItems: MutableList<app.entity.ContentItem>
    get() = ensureMutableItems()

/** Builds the controllers of regular pages and ads. */
var ReaderAdapter.readerLoader: ControllerBuilderSupplier
    get() = mControllerSupplier
    set(value) {
        mControllerSupplier = value
    }

/** Builds the controllers of pages much larger than the screen. */
var ReaderAdapter.currentPageLoader: ControllerBuilderSupplier
    get() = mLargeControllerSupplier
    set(value) {
        mLargeControllerSupplier = value
    }

/** Click handlers by child view id; each holder created later gets them for the ids its layout has. */
var ReaderAdapter.childClickListeners: SparseArray<reader.ItemClickHandler>?
    get() = childClickIds
    set(value) {
        childClickIds = value
    }

fun DialogFragment.W(manager: FragmentManager, tag: String?) = show(manager, tag)

/** The decode options builder's custom image decoder. */
var com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder<*>.d: com.facebook.imagepipeline.decoder.ImageDecoder?
    get() = customImageDecoder
    set(value) {
        setCustomImageDecoder(value)
    }

/** A chapter's id, as the reader's navigation compares chapters. */
val com.g2.app.data.model.Chapter.id: Int
    get() = chapterId

/** The text a speed choice shows in the choice sheet. */
val speed.PlaybackSpeed.desc: String
    get() = label

/** Whether the first chapter has been loaded (the view model's initialized flag). */
var app.feed.ReaderViewModel.isInitialized: Boolean
    get() = initialized
    set(value) {
        initialized = value
    }

/** Whether there is a chapter before the current one. */
val app.feed.ReaderViewModel.canGoBack: Boolean
    get() = mChapterManager.b > 0

/** The default dialog whose button runs [action]. */
fun app.feed.BaseViewModel.buildDialog(action: () -> Any?) = buildDefaultDialog { action() }
