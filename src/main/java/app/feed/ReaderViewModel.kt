/*
 * Backs the comic reader screen: it fetches a chapter's page image URLs, wraps each as a content
 * item, mixes in reader ads and publishes the result through one-shot Event LiveData streams. The
 * state field decides where a load goes. moveToNextChapter and jumpToChapter set it and call
 * loadChapter, and applyLoadedPages routes the pages to the initial, previous or next stream
 * before resetting state to Idle. Construction subscribes to ReaderEvent on the RxBus, bumps the
 * open count and starts the ad loads on the IO dispatcher. onCleared ends the bus subscription.
 */
package app.feed

import android.app.Application
import androidx.datastore.preferences.protobuf.l_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.data.model.Chapter
import com.g2.app.data.model.ImageUrl
import com.google.android.gms.internal.measurement.r1_2
import app.ad.FormatResolver
import app.ads2.AdContent
import app.ads2.AdManager
import app.ads2.AdRepository
import app.bus.ReaderEvent
import app.bus.RxBus
import app.comic.ComicRepository
import app.entity.ChapterItem
import app.entity.ContentEntity
import app.entity.ContentItem
import app.entity.SpecialChapterItem
import favorites.db.FavoriteStore
import app.prefs.GifImageHolder
import app.history.HistoryRepository
import app.mapper.toImageAdEntity as toImageAd
import app.sync.ChapterType
import app.sync.AdInsertion.appendFlagged
import app.sync.insertAds
import app.ui.StaticTitleProvider as EmptyText
import app.common.Event
import app.util3.RawText as PlainText
import app.ui.Title as ResourceText
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Repositories come wrapped in dagger Lazy and are resolved with get() only at the point of use,
 * so none is created just by building this view model.
 */
class ReaderViewModel(
    internal val comicRepo: Lazy<ComicRepository>,
    val historyRepo: Lazy<HistoryRepository>,
    internal val adManager: Lazy<AdManager>,
    override val dataStoreManager: AdRepository,
    favoriteRepo: FavoriteStore,
    application: Application
) : FavoriteViewModel(favoriteRepo, application) {

    var readerAds: AdContent? = null
    var bannerAds: AdContent? = null
    /**
     * Written only from the RxBus subscription on the main thread; while false, preloadPage does
     * nothing.
     */
    private var readerActive = false
    /**
     * Must be assigned before applyLoadedPages, fetchChapterPages or updateNavigationState run,
     * otherwise the lateinit read throws; jumpToChapter replaces it with a fresh instance.
     */
    lateinit var mChapterManager: l_2
    /**
     * Acts as a one-load-at-a-time guard: the navigation entry points only act in Idle, and
     * applyLoadedPages puts it back to Idle after any load.
     */
    var state: AuthScreen = AuthScreen.Initial
    var initialized = true
    /**
     * Cleared once mChapterManager.f() returns null, and no shown code sets it back, so later
     * moveToNextChapter calls do nothing.
     */
    var canAdvance = true

    private val eventLive = MutableLiveData<Event<Unit>>()

    private val chapterLive = MutableLiveData<Event<Chapter>>()
    /**
     * Each ...View field is the same MutableLiveData object as its backing field, not a read-only
     * copy.
     */
    val chapterLiveView = chapterLive

    private val navigationLive = MutableLiveData<Event<Pair<Boolean, Boolean>>>()
    val navigationLiveView = navigationLive

    /**
     * Pairs the page list with the saved reading position from history, which may be null.
     */
    private val initialPagesLive = MutableLiveData<Event<Pair<List<Any>, Int?>>>()
    val initialPagesLiveView = initialPagesLive

    private val nextPagesLive = MutableLiveData<Event<List<Any>>>()
    val nextPagesLiveView = nextPagesLive

    private val previousPagesLive = MutableLiveData<Event<List<Any>>>()
    val previousPagesLiveView = previousPagesLive

    private val adLive = MutableLiveData<Event<List<ImageAdEntity>>>()
    val adLiveView = adLive

    private val loadingLive = MutableLiveData<Event<Unit>>()
    val loadingLiveView = loadingLive

    private val errorLive = MutableLiveData<Event<Unit>>()
    val errorLiveView = errorLive

    val messageLive = MutableLiveData<Event<Any>>()
    val messageLiveView = messageLive

    private val pageStateLive = MutableLiveData<Event<Int>>()
    val pageStateLiveView = pageStateLive

    /**
     * Read and written through the GifImageHolder delegate under the "prefs_reader_open" key with
     * default 0; the companion lists this property for Java callers.
     */
    var readCount by GifImageHolder("prefs_reader_open", 0)

    /**
     * Created lazily on its first use, which is the add call in init.
     */
    private val disposables by lazy { CompositeSubscription() }

    init {
        // Keeps only ReaderEvent items and delivers them on the main thread, so readerActive
        // changes on the same thread that preloadPage reads it from.
        disposables.add(
            RxBus.getInstance().bus
                .filter { it is ReaderEvent }
                .onBackpressureBuffer()
                .map { it as ReaderEvent }
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> readerActive = event.enabled }
        )
        // Counted here, before any read of it, as the detail counts its opens.
        readCount++
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed here because this coroutine runs on Dispatchers.IO, not the main
            // thread.
            val ads = filterWithAds()
            if (ads != null) adLive.postValue(Event(ads))
        }
        // The side ads ("comic_reader" reader_side) of this open, a pair by the open count.
        viewModelScope.launch(Dispatchers.IO) {
            // Both calls run one after the other in the same IO coroutine, so the position action
            // starts only after run() returns.
            ComicReaderContinuation(this@ReaderViewModel).run()
            LoadAdPositionAction(this@ReaderViewModel, readCount, null).invoke(this, null)
        }
    }

    override fun onCleared() {
        disposables.unsubscribe()
    }


    override fun createStateHolder() = r1_2.J({ it }, comicRepo)

    // Returns the reader ads only when the open count hits the configured interval.
    suspend fun filterWithAds(): ArrayList<ImageAdEntity>? {
        // A null result from the ad manager ends the check at once with no ads.
        val raw = adManager.get().loadFullImage("comic_reader", true) ?: return null
        val list = raw.map { it.toImageAd() }
        val count = readCount
        // The interval comes from the first ad's limit, so an empty list also yields null.
        val interval = list.firstOrNull()?.limit
        // With interval 3 the ads come back on opens 4, 8, 12…; opens 1 to 3 fail count >=
        // interval and the others fail count % 4 == 0.
        return if (interval != null && interval > 0 && count >= interval
            && count % (interval + 1) == 0
        ) list.toCollection(ArrayList()) else null
    }

    /**
     * Runs on the main thread through loadChapter, which is why it can set LiveData values
     * directly; the banner ads are fetched once per batch and inserted into the pages.
     */
    suspend fun applyLoadedPages(pages: List<String>) {
        val ads = fetchPageSets()
        when (state) {
            AuthScreen.Initial -> {
                val manager = mChapterManager
                // The chapter is read at index d and d is then incremented; the Previous branch
                // reads at c and decrements it instead.
                val chapter = (manager.e as List<Chapter>)[manager.d++]
                chapter.pageCount = pages.size
                chapterLive.value = Event(chapter)
                val list = appendFlagged(insertAds(toImageItems(pages, chapter), ads), mChapterManager)
                // Only the Initial load looks up the saved position, so a reopened chapter can
                // resume where it stopped.
                val position = historyRepo.get().findProgress(chapter.hash, chapter.chapterId)
                initialPagesLive.value = Event(list to position)
            }
            AuthScreen.Previous -> {
                val manager = mChapterManager
                val chapter = (manager.e as List<Chapter>)[manager.c--]
                chapter.pageCount = pages.size
                val list = appendFlagged(insertAds(toImageItems(pages, chapter), ads), mChapterManager)
                previousPagesLive.value = Event(list)
            }
            AuthScreen.Next -> {
                val manager = mChapterManager
                val chapter = (manager.e as List<Chapter>)[manager.d++]
                chapter.pageCount = pages.size
                val current = mChapterManager
                // Example: with b = 2 and d already raised to 4, nextIndex 3 < 4, so b becomes 3
                // and chapter 3 is announced; if nextIndex reached d, nothing is announced.
                val nextIndex = current.b + 1
                val nextChapter = if (nextIndex < current.d) {
                    val chapters = current.e as List<Chapter>
                    current.b = nextIndex
                    chapters[nextIndex]
                } else {
                    null
                }
                if (nextChapter != null) {
                    chapterLive.postValue(Event(nextChapter))
                    updateNavigationState()
                    preloadPage(1)
                }
                val list = appendFlagged(insertAds(toImageItems(pages, chapter), ads), mChapterManager)
                nextPagesLive.value = Event(list)
            }
            else -> {}
        }
        // Reached after every branch, the else branch included, so a load never leaves state stuck
        // off Idle.
        state = AuthScreen.Idle
        updateNavigationState()
    }

    fun loadChapter(chapter: Chapter) {
        viewModelScope.launch {
            val pages = comicRepo.get().getChapterImages(chapter.hash, chapter.chapterId)
            applyLoadedPages(pages)
        }
    }

    /**
     * Builds one list row per chapter and marks whether history holds an entry for it and whether
     * it is the chapter at index b.
     */
    suspend fun fetchChapterPages(): List<Any> {
        val current = (mChapterManager.e as List<Chapter>)[mChapterManager.b]
        val histories = historyRepo.get().dao.findByComic(current.hash)
        return (mChapterManager.e as List<Chapter>).map { chapter ->
            val history = histories.firstOrNull { it.chapterId == chapter.chapterId }
            val cost = chapter.cost
            when (ChapterType.from(chapter.type)) {
                ChapterType.SPECIAL -> SpecialChapterItem(
                    chapter.chapterId,
                    if (cost != null) ResourceText(arrayOf<Any>(cost.toInt()), 2131952169) else EmptyText,
                    chapter.isLocked,
                    history != null,
                    (mChapterManager.e as List<Chapter>)[mChapterManager.b] == chapter,
                    null
                )
                else -> ChapterItem(
                    chapter.chapterId,
                    if (cost != null) ResourceText(arrayOf<Any>(cost.toInt()), 2131952172) else null,
                    PlainText(chapter.title),
                    chapter.subtitle ?: "",
                    chapter.isLocked,
                    history != null,
                    (mChapterManager.e as List<Chapter>)[mChapterManager.b] == chapter,
                    null
                )
            }
        }
    }

    suspend fun fetchPageSets(): AdContent? {
        val ads = adManager.get().loadBanner("comic_reader", false) ?: return null
        // Both ad lists are mapped one by one through FormatResolver, keeping their order.
        val adSet = ads.ads.map { FormatResolver.resolve(it) }
        val unitSet = ads.unite.map { FormatResolver.resolve(it) }
        return AdContent(adSet, unitSet)
    }

    fun handleAction(action: () -> Unit) {
        // The action runs on viewModelScope's main dispatcher and is cancelled along with the view
        // model.
        viewModelScope.launch {
            action()
        }
    }

    @Suppress("unused")
    fun moveToNextChapter() {
        // Ignored while a load is in progress or after the end has been reached.
        if (state == AuthScreen.Idle && canAdvance) {
            val chapter = mChapterManager.f()
            if (chapter != null) {
                state = AuthScreen.Next
                loadChapter(chapter)
                return
            }
            canAdvance = false
        }
    }

    @Suppress("unused")
    fun jumpToChapter(chapterId: Int) {
        if (state == AuthScreen.Idle) {
            val chapters = mChapterManager.e as List<Chapter>
            // first throws NoSuchElementException when no chapter has this id.
            val target = chapters.withIndex().first { it.value.chapterId == chapterId }
            // Replaces the manager so the new one starts from the target index; the Initial state
            // then sends the pages to initialPagesLive.
            mChapterManager = l_2(target.index, chapters)
            state = AuthScreen.Initial
            loadChapter(chapters[target.index])
        }
    }

    fun toImageItems(list: List<String>, chapter: Chapter): MutableList<ContentItem> {
        val result = ArrayList<ContentItem>(list.size)
        for ((index, entry) in list.withIndex()) {
            // Page numbers are 1-based: entries ["a", "b"] become ImageUrl(1, ["a"], …) and
            // ImageUrl(2, ["b"], …).
            val item = ImageUrl(index + 1, arrayOf(entry), chapter.chapterId, 0)
            result += ContentEntity(item)
        }
        return result
    }

    fun updateNavigationState() {
        // A lookup past either end throws IndexOutOfBoundsException, which is taken as "no
        // chapter": at b = 0 the read of index -1 gives hasPrev = false.
        val previous = try {
            (mChapterManager.e as List<Chapter>)[mChapterManager.b - 1]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
        val hasPrev = previous != null
        val next = try {
            (mChapterManager.e as List<Chapter>)[mChapterManager.b + 1]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
        val hasNext = next != null
        navigationLive.postValue(Event(hasPrev to hasNext))
    }

    fun preloadPage(index: Int) {
        // Checked before launching, so a page index is emitted only while the reader is active.
        if (!readerActive) return
        viewModelScope.launch {
            pageStateLive.value = Event(index)
        }
    }

    companion object {
        /** The delegated properties, as the Java frames read them ([readCount] only). */
        @JvmField val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(ReaderViewModel::readCount)
    }

    /** The reader's in-stream video ads ([ComicListLoader]); [EmitVideoAdJob] posts one of them. */
    @JvmField var pendingPages: AdContent? = null
    /** The video ad to show between pages. */
    @JvmField val videoAdLive = MutableLiveData<Event<com.g2.app.data.entity.VideoAdEntity>>()
    /** The image ads of a counted open ([loadChapters]) with the callback to run once their dialog closes. */
    val chapterLiveBacking = MutableLiveData<Event<Pair<List<Any>, () -> Unit>>>()
}
