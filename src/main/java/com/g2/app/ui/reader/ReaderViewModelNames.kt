package com.g2.app.ui.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.data.model.DialogContent
import app.entity.ContentEntity
import app.feed.ReaderViewModel
import app.feed.chapterListCoroutine
import app.history.HistoryEntity
import com.g2.app.data.entity.VideoAdEntity
import com.g2.app.data.model.Chapter
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.ChapterLoadState
import viewmodel.PendingState

/*
 * ReaderViewModel's members under the names the reader screen observes and calls.
 */

/** The chapter being read, each time it changes (handler 21). */
val ReaderViewModel.api: LiveData<Event<Chapter>> get() = chapterLiveView

/** The first pages of a chapter with the saved page to jump to (handler 5). */
val ReaderViewModel.loadingState: LiveData<Event<Pair<List<Any>, Int?>>> get() = initialPagesLiveView

/** The pages of the next chapter, which replace the shown ones (handler 6). */
val ReaderViewModel.reactionsResult: LiveData<Event<List<Any>>> get() = nextPagesLiveView

/** The pages of the previous chapter, put in front of the shown ones (handler 7). */
val ReaderViewModel.reactions: LiveData<Event<List<Any>>> get() = previousPagesLiveView

/** The reader's side ads (handler 10): the pair LoadAdPositionAction posts. */
@Suppress("UNCHECKED_CAST")
val ReaderViewModel.adapterState: LiveData<Event<List<com.g2.app.data.entity.ImageAdEntity>>> get() = loadingLiveView as LiveData<Event<List<com.g2.app.data.entity.ImageAdEntity>>>

/** A failed load (handler 2). */
val ReaderViewModel.error: LiveData<Event<Unit>> get() = errorLiveView

/** An image ad dialog to show, with the step to run once it closes (handler 9): what ChapterListCoroutine posts. */
val ReaderViewModel.pageIndex: LiveData<Event<Pair<List<Any>, () -> Unit>>> get() = chapterLiveBacking

/** A video ad to show (handler 11): what EmitVideoAdJob posts. */
val ReaderViewModel.domainState: LiveData<Event<VideoAdEntity>> get() = videoAdLive

/*
 * The screen also observes these; the view model has nothing that posts them, so each is a
 * LiveData that stays empty.
 */

/** A page to show twice (handler 8): never posted by the view model. */
val ReaderViewModel.pages: LiveData<Event<ContentEntity>> get() = MutableLiveData()

/** A dialog to show (handler 1): never posted by the view model. */
val ReaderViewModel.hasTouchedCurrent: LiveData<Event<DialogContent>> get() = MutableLiveData()

/** A plan offer to open, with where it came from (handler 3): the popup event logPopup posts. */
@Suppress("UNCHECKED_CAST")
val ReaderViewModel.events: LiveData<Event<String>> get() = _event as LiveData<Event<String>>

/** The chapter list (DomainData 25): never posted by the view model. */
val ReaderViewModel.chapters: LiveData<Event<Any?>> get() = MutableLiveData()

/**
 * Runs the screen's opening step (ReaderNavigation 0: the chapter from the launch intent) in the view model's scope:
 * on a counted open once the image-ad dialog closes, otherwise at once.
 */
fun ReaderViewModel.setNavigationCallback(step: () -> Any?) = viewModelScope.launch { chapterListCoroutine(this@setNavigationCallback) { step() } }

/**
 * Writes [page] as the reading progress of the current chapter to the history; before any
 * chapter is set there is nothing to save.
 */
fun ReaderViewModel.saveProgress(page: Int) {
    val chapter = try {
        @Suppress("UNCHECKED_CAST")
        (mChapterManager.e as List<Chapter>)[mChapterManager.b]
    } catch (e: UninitializedPropertyAccessException) {
        return
    }
    viewModelScope.launch(Dispatchers.IO) {
        historyRepo.get().saveHistory(HistoryEntity(0, System.currentTimeMillis(), chapter.hash, chapter.chapterId, page))
    }
}

/** The screen-side load state of one view model: a pending chapter and whether it changed. */
private class ReaderLoadFlags {
    var chapterState: ChapterLoadState = PendingState
    var onChapterChanged: Boolean = false
}

private val loadFlags = WeakHashMap<ReaderViewModel, ReaderLoadFlags>()

private val ReaderViewModel.flags: ReaderLoadFlags
    get() = synchronized(loadFlags) { loadFlags.getOrPut(this) { ReaderLoadFlags() } }

/** Whether the chapter at the manager's index waits to be loaded or is loading. */
var ReaderViewModel.chapterState: ChapterLoadState
    get() = flags.chapterState
    set(value) {
        flags.chapterState = value
    }

/** Whether the chapter changed since the last load was started. */
var ReaderViewModel.onChapterChanged: Boolean
    get() = flags.onChapterChanged
    set(value) {
        flags.onChapterChanged = value
    }

/** LiveData.observe under the name the reader screen calls it by. */
fun <T> LiveData<T>.e(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) = observe(owner, observer)
