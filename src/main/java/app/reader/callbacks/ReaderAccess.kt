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
@Suppress("UNCHECKED_CAST")
var ReaderAdapter.childClickListeners: SparseArray<Any?>?
    get() = childClickIds as SparseArray<Any?>?
    set(value) {
        childClickIds = value
    }

fun DialogFragment.W(manager: FragmentManager, tag: String?) = show(manager, tag)
