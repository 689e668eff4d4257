package app.reader.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ad.AdDialogFragment
import app.feed.ReaderViewModel

/*
 * The reader view model's and ad dialog's calls under the names the reader's callbacks use.
 */

/** Runs a chapter step ([ReaderNavigation]) in the view model's scope. */
fun ReaderViewModel.switchChapter(step: () -> Any?) = handleAction { step() }

/** Opens the chapter with [chapterId] (from the chapter list sheet). */
fun ReaderViewModel.openChapter(chapterId: Int) = jumpToChapter(chapterId)

/** Shows [ads] in a new image ad dialog opened from [from], and returns the dialog. */
fun AdDialogFragment.Companion.show(fragmentManager: FragmentManager, ads: ArrayList<*>, from: String): AdDialogFragment {
    val dialog = AdDialogFragment()
    dialog.arguments = Bundle().apply {
        putString("open_from", from)
        @Suppress("UNCHECKED_CAST")
        putParcelableArrayList("extra_ad", ads as ArrayList<android.os.Parcelable>)
    }
    dialog.show(fragmentManager, AdDialogFragment.TAG)
    return dialog
}

/** A side ad's whole view, shown or hidden as one. */
val ui.binding.PagerBinding.container: android.view.View
    get() = root

/** A side ad's image (the binding's second view; the first is its close button). */
val ui.binding.PagerBinding.image: android.widget.ImageView
    get() = second1 as android.widget.ImageView
