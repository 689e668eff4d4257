package app.reader.callbacks

import com.g2.app.ui.reader.StreamReaderActivity
import app.reader.callbacks.ChoiceDialogFragment as ChapterListDialog

suspend fun loadChapters(activity: StreamReaderActivity) {
    val pages = activity.viewModel().fetchChapterPages()
    // Index 22 falls into the handler's else branch, which handles ChapterListEvent values. The
    // sheet holds it only weakly, so the activity holds it.
    ChapterListDialog(pages, activity.chapterPickHandler)
        .W(activity.supportFragmentManager, ChapterListDialog::class.simpleName)
}
