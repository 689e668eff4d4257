/*
 * Sets up the view model's chapter manager and steps it one chapter at a time, with position
 * choosing the step. Mode 0 reads the comic id and chapter list from the launching intent, builds
 * the manager at the matching index and loads that chapter, or shows a dialog when either is
 * missing. Modes 1 and 2 step back or forward only while state is Idle and the view model allows
 * the move, rebuilding the manager around the new index before loading. Any other value hands off
 * to moveToNextChapter.
 */
package app.reader.callbacks

import android.os.Build
import androidx.datastore.preferences.protobuf.l_2
import com.g2.app.data.model.Chapter
import com.g2.app.ui.reader.StreamReaderActivity
import compat.ParcelableExtras
import app.ad.ConfirmDialog
import app.data.model.ServiceFactory
import app.feed.AuthScreen.Idle
import app.feed.AuthScreen

class ReaderNavigation(
    private val activity: StreamReaderActivity,
    private val position: Int
) : () -> Any? {
    override fun invoke(): Any? = when (position) {
        0 -> {
            // -1 is the fallback when the extra is absent, and the check below rejects any
            // negative id.
            val comicId = activity.intent.getIntExtra("extra_comic_id", -1)
            val intent = activity.intent
            val chapters = if (intent != null) {
                // API 34 and up read the list through ParcelableExtras; older versions use the
                // typed getParcelableArrayListExtra.
                if (Build.VERSION.SDK_INT >= 34) {
                    ParcelableExtras.getChapterList(intent)
                } else {
                    intent.getParcelableArrayListExtra<Chapter>("extra_chapter_list")
                }
            } else {
                null
            }
            if (comicId >= 0 && !chapters.isNullOrEmpty()) {
                activity.viewModel().apply {
                    val chapterList = chapters.toList()
                    // first throws NoSuchElementException if no chapter's id equals comicId, and
                    // with duplicate ids the earliest match wins.
                    val index = chapterList.withIndex()
                        .first { (_, chapter) -> chapter.id == comicId }
                        .index
                    mChapterManager = l_2(index, chapterList)
                    loadChapter(chapterList[index])
                    isInitialized = true
                }
            } else {
                val noComicDialog = activity.viewModel().buildDialog(ServiceFactory(23))
                ConfirmDialog.show(activity.supportFragmentManager, noComicDialog)
            }
            Unit
        }
        1 -> {
            activity.viewModel().apply {
                // This runs only while Idle. Leaving Idle before loadChapter stops a second
                // step while one is loading.
                if (state == Idle && canGoBack) {
                    val manager = mChapterManager
                    var previousChapter: Chapter? = null
                    try {
                        // Stepping past either end throws IndexOutOfBoundsException, which is
                        // caught so the chapter stays null and nothing changes; if b is 4, element
                        // 3 is taken.
                        previousChapter = (manager.e as List<*>)[manager.b - 1] as Chapter
                    } catch (e: IndexOutOfBoundsException) {
                    }
                    if (previousChapter != null) {
                        val chapterList = mChapterManager.e as List<Chapter>
                        // The index is found again by id rather than taken from b - 1, so with
                        // duplicate ids it lands on the first match.
                        val index = chapterList.withIndex()
                            .first { (_, chapter) -> chapter.id == previousChapter.id }
                            .index
                        mChapterManager = l_2(index, chapterList)
                        state = AuthScreen.Previous
                        loadChapter(chapterList[index])
                    }
                }
            }
            Unit
        }
        2 -> {
            activity.viewModel().apply {
                // Mirrors mode 1 with b + 1, the canAdvance check and state Next.
                if (state == Idle && canAdvance) {
                    val manager = mChapterManager
                    var nextChapter: Chapter? = null
                    try {
                        nextChapter = (manager.e as List<*>)[manager.b + 1] as Chapter
                    } catch (e: IndexOutOfBoundsException) {
                    }
                    if (nextChapter != null) {
                        val chapterList = mChapterManager.e as List<Chapter>
                        val index = chapterList.withIndex()
                            .first { (_, chapter) -> chapter.id == nextChapter.id }
                            .index
                        mChapterManager = l_2(index, chapterList)
                        state = AuthScreen.Next
                        loadChapter(chapterList[index])
                    }
                }
            }
            Unit
        }
        else -> {
            // Positions other than 0, 1 and 2 all take this branch.
            activity.viewModel().moveToNextChapter()
            Unit
        }
    }
}
