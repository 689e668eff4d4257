package app.feed

import androidx.datastore.preferences.protobuf.l_2
import com.g2.app.data.model.Chapter

/*
 * The reader view model's calls under the names the click handlers use.
 */

/** Runs a chapter step (a ReaderNavigation) in the view model's scope. */
fun ReaderViewModel.jump(step: () -> Any?) = handleAction { step() }

/** The chapter the reader would load next (the window's next later chapter), or null at the end. */
fun l_2.current(): Chapter? = f()
