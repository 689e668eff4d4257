/*
 * Shows the detail screen for one series, built from the Comic that comicData reads under
 * "comic_data". onCreate looks up every view by id and assembles the bindings itself, then calls
 * setupViews, which fills the header from an IntroEntity and attaches the lazily built adapters.
 * Next it registers observers on HistoryViewModel and PlanViewModel and starts background loads
 * keyed by the comic's id and hash; with no Comic it shows a dialog and stops before any load.
 * openReader turns historyItems into Chapter objects and launches the reader for a result, while
 * openList and openSearch start other screens. updateFavorite and onFavoriteChanged apply a
 * FavoriteChange to the content cards and to the view-model.
 */
package com.g2.app.ui.intro

import app.ads.AdImageLoader

import app.feed.HistoryViewModel
import viewmodel.BaseViewModel
import app.feed.ClickActionHandler
import app.feed.loadPage
import app.feed.HomeViewModel3
import app.feed.SettingsLoadCoroutine
import app.feed.PlanViewModel
import app.feed.PageFetchLambda
import app.feed.SummaryLoadLambda
import app.feed.PlayerLoadLambda
import app.feed.SummaryLoadCoroutine

import app.entity.IntroEntity
import app.entity.TabItem
import app.entity.ActionEntry as ComicEntity
import app.entity.IntroEntry as Entity
import app.entity.LinkEntry as LocalComicEntity
import app.entity.EmptyEntry as EmptyEntity
import app.entity.CoverEntity as ComicCardEntity

import app.data.model.ServiceFactory
import app.data.model.Comic

import ui.binding.TextPairBinding
import ui.binding.ButtonBinding
import ui.binding.ContactItemBinding
import ui.binding.ActivityBaseBinding
import ui.binding.PagerBinding
import binding.IntroHeaderBinding

import app.sync.EnumKind
import app.sync.DataType
import content.SeriesType as SeriesStatus
import app.sync.Tag

import favorites.db.FavoriteEntity as FavoriteChange
import analytics.ScreenEvent
import app.common.Event as UiState
import state.StateObserver
import task.DeferredTask
import app.decoration.FlexboxItemDecoration as SpacingDecoration
import app.decoration.DividerDecoration
import app.decoration.GridSpacingDecoration
import app.ad.ConfirmDialog
import common.CallbackObserver
import callback.DrawerCallback
import helper.LoadingHelper

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.y_2
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.T_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.g2.app.data.model.Chapter
import com.g2.app.ui.list.ListActivity
import com.g2.app.ui.reader.StreamReaderActivity
import com.g2.app.ui.search.SearchActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.internal.measurement.r1_2

import dagger.hilt.android.AndroidEntryPoint

import app.ui.base.DrawerHost
import app.ui.base.BaseDrawerActivity

import com.chad.library.adapter4.BaseQuickAdapter

import app.intro.IntroLazyInit as IntroItemActionHandler
import intro.IntroCheckedListener
import intro.IntroCallback
import intro.IntroResultCallback
import intro.ReverseOrderListener
import app.intro.IntroStateHandler
import intro.SeriesClickHandler
import app.intro.IntroTaskRunner
import app.intro.IntroSpanSizeLookup as IntroSpanLookup
import app.intro.IntroFlowLoader as IntroCollectCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt injects this activity. As a DrawerHost it hands its view-models to the base class and maps
 * both drawer actions to the current tab position.
 */
@AndroidEntryPoint
class IntroActivity : BaseDrawerActivity(), DrawerHost {
    /**
     * Assigned partway through onCreate, before setupViews runs; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ButtonBinding
    var counter = 0
    /**
     * Index of the next entry of steps to run. onCreate reads it and then increments it, so the
     * first onCreate runs steps[0] and leaves this at 1.
     */
    var introIndex = 0
    /**
     * The activity-scoped view-model behind most of the screen: summary, chapter items, favorites,
     * loading and message states, and every background load started in onCreate.
     */
    val historyViewModel by viewModels<HistoryViewModel>()
    val planViewModel by viewModels<PlanViewModel>()
    private val homeViewModel by viewModels<HomeViewModel3>()

    /**
     * Each of these lazy properties uses an IntroItemActionHandler with its own index as its
     * initializer, so the object is built on first access. Callers cast it to BaseQuickAdapter, or
     * to LoadingHelper for index 3. Indices 1 and 9 are used in steps instead.
     */
    private val tagAdapter by lazy(IntroItemActionHandler(this, 0))
    private val comicAdapter by lazy(IntroItemActionHandler(this, 2))
    /**
     * Started in setupViews only while the activity is neither destroyed nor finishing, and
     * destroyed in onDestroy.
     */
    private val loadingHelper by lazy(IntroItemActionHandler(this, 3))
    private val optionAdapter by lazy(IntroItemActionHandler(this, 4))
    private val chipAdapter by lazy(IntroItemActionHandler(this, 5))
    val contentAdapter by lazy(IntroItemActionHandler(this, 6))
    private val bannerAdapter by lazy(IntroItemActionHandler(this, 7))
    private val relatedAdapter by lazy(IntroItemActionHandler(this, 8))

    // Run one after another, one per onCreate
    val steps = listOf<() -> Any?>(
        IntroItemActionHandler(this, 9),
        IntroItemActionHandler(this, 1),
    )

    /**
     * As a property initializer this registers at construction time, which the Activity Result API
     * requires: registering after the activity is started throws. openReader launches it, and
     * IntroResultCallback index 0 receives the result.
     */
    private val readerLauncher = registerForActivityResult(T_2(3), IntroResultCallback(this, 0))

    /**
     * A null entity leaves the header untouched. The chapter-section block comes last, so its
     * early returns only skip the remaining chapter-header changes.
     */
    fun bindIntro(entity: IntroEntity?) {
        if (entity != null) {
            val type = entity.type
            val header = binding.header as IntroHeaderBinding
            // AdImageLoader loads the cover into the header image with this activity as its
            // context.
            AdImageLoader.load(this, entity.cover, header.cover)
            header.title.text = entity.title
            val tag = entity.tag
            val tagView = header.tagBadge.firstText
            // A null tag sends the badge text view to r1_2.E. A present tag sets the label and
            // background colour first and then calls r1_2.X.
            if (tag != null) {
                tagView.text = tag.label
                tagView.setBackgroundColor(getColor(tag.colorRes))
                r1_2.X(tagView)
            } else {
                r1_2.E(tagView)
            }
            header.views.text = r1_2.V(entity.views)
            val isEnd = entity.isEnd
            val status = header.status
            // EnumKind.of returns null for a type it does not match, and the status label is then
            // left as it was.
            val kind = EnumKind.of(type)
            if (kind != null) {
                when (kind.ordinal) {
                    // This kind shows whether the series is finished instead of its own name
                    3 -> if (isEnd != null) {
                        // isEnd true maps to SeriesStatus.TWO and false to ONE. When isEnd is null
                        // and the kind's ordinal is 3, the status label keeps its previous text
                        // and click handler.
                        val seriesStatus = if (isEnd) SeriesStatus.TWO else SeriesStatus.ONE
                        status.text = getString(seriesStatus.titleRes)
                        r1_2.M(status, SeriesClickHandler(this, kind, seriesStatus))
                    }
                    else -> {
                        status.text = getString(kind.titleRes)
                        // ClickActionHandler receives the kind itself, so a tap on the label is
                        // tied to that kind, while the ordinal-3 branch passes a SeriesStatus as
                        // well.
                        r1_2.M(status, ClickActionHandler(this, kind, 12))
                    }
                }
            }
            val authors = entity.authors
            val authorsLabel = header.authorsLabel
            val authorsView = header.authors
            // Authors appear only when the list is non-empty and the type is 4. For example, type
            // 4 with two authors fills the view; type 3 with authors, or type 4 with none, sends
            // both views to r1_2.E. Setting LinkMovementMethod lets clickable spans in the text
            // react to taps.
            if (authors.isNotEmpty() && type == 4) {
                authorsView.text = r1_2.S(authors, getColor(2131100480), IntroCallback(this, 23))
                authorsView.movementMethod = LinkMovementMethod.getInstance()
                r1_2.X(authorsLabel)
                r1_2.X(authorsView)
            } else {
                r1_2.E(authorsLabel)
                r1_2.E(authorsView)
            }
            val links = entity.links
            // This has no else branch, so an empty list leaves the links label and view in
            // whatever state they already had.
            if (links.isNotEmpty()) {
                val string: SpannableString = r1_2.S(links, getColor(2131100480), IntroCallback(this, 18))
                val linksView = header.links
                linksView.text = string
                linksView.movementMethod = LinkMovementMethod.getInstance()
                r1_2.X(header.linksLabel)
                r1_2.X(linksView)
            }
            header.description.text = entity.description
            (tagAdapter as BaseQuickAdapter<*, *>).q(entity.tags)
            // post queues DeferredTask to run on the main thread after the current binding work
            // returns, once the tag adapter has been given the new tags.
            header.tagList.post(DeferredTask(4, this))
            // setupViews attaches the checked listener before calling bindIntro, so this
            // assignment fires IntroCheckedListener index 0 whenever it changes the state.
            header.favoriteToggle.isChecked = entity.isFavorite
            val chapterCount = entity.chapterCount
            val chapterKind = EnumKind.of(type)
            if (chapterKind != null) {
                val section = binding.chapterSection as ContactItemBinding
                val sectionHeader = section.second as ContactItemBinding
                // For Hanman, the count text is formatted with chapterCount, and the show-all view
                // is hidden when there are 12 or fewer chapters (12 means GONE, 13 means VISIBLE).
                when (chapterKind) {
                    EnumKind.Hanman -> {
                        (sectionHeader.third as TextView).text = getString(2131952170, chapterCount)
                        (section.first as TextView).visibility = if (chapterCount <= 12) View.GONE else View.VISIBLE
                    }
                    else -> {
                        r1_2.E(sectionHeader.third as TextView)
                        r1_2.E(section.first as TextView)
                        // Other kinds hide the count text and the show-all view. With exactly 1
                        // chapter the whole section is hidden.
                        if (chapterCount == 1) {
                            r1_2.E(section.root as LinearLayout)
                            return
                        }
                        // Because 1 has already returned, only a count of 2 reaches this branch,
                        // which hides all three header views. A count of 0 or 3 and above hides
                        // only the count text.
                        if (chapterCount in 1 until 3) {
                            r1_2.E(sectionHeader.third as TextView)
                            r1_2.E(sectionHeader.second as TextView)
                            r1_2.E(sectionHeader.first as CheckBox)
                            return
                        }
                        r1_2.E(sectionHeader.third as TextView)
                    }
                }
            }
        }
    }

    /**
     * Starts ListActivity filtered to one kind, with the title resource's text as its keyword. A
     * null status is still put into the intent under "series_type".
     */
    fun openList(titleRes: Int, kind: EnumKind, status: SeriesStatus?) {
        val intent = Intent(this, ListActivity::class.java)
        intent.putExtra("data_type", DataType.COMIC)
        intent.putExtra("list_type", "type")
        intent.putExtra("classic_keyword", getString(titleRes))
        intent.putExtra("comic_type", kind)
        intent.putExtra("series_type", status)
        startActivity(intent)
    }

    /**
     * Does nothing unless the summary LiveData holds an IntroEntity and at least one history item
     * maps to a Chapter. A negative chapterId means "open the last chapter".
     */
    fun openReader(chapterId: Int) {
        var targetId = chapterId
        val state = historyViewModel.summaryLiveData.value
        if (state != null) {
            val intro = (state as UiState<*>).content as IntroEntity?
            if (intro != null) {
                val items = historyViewModel.historyItems
                // The when expressions below have no else branch, so the code compiles only while
                // these three are the sole subtypes of Entity. EmptyEntity yields no comic, and
                // mapNotNull drops it.
                val list = (items as List<Entity>).mapNotNull { item: Entity ->
                    val comic: Comic? = when (item) {
                        is ComicEntity -> item.comic
                        is LocalComicEntity -> item.comic
                        is EmptyEntity -> null
                    }
                    if (comic != null) {
                        var chapterNo: Int? = comic.chapterNo
                        val readChapterNo = comic.readChapterNo
                        val hash = comic.hash
                        val id = when (item) {
                            is ComicEntity -> item.id
                            is LocalComicEntity -> item.id
                            else -> -1
                        }
                        val title = when (item) {
                            is ComicEntity -> comic.title
                            is LocalComicEntity -> comic.altTitle
                            else -> ""
                        }
                        val chapterTitle = if (item is LocalComicEntity) item.chapterTitle else null
                        val type = comic.type
                        // ComicEntity falls back from readChapterNo to chapterNo to 1, while
                        // LocalComicEntity may stay null. For example, readChapterNo null and
                        // chapterNo 7 gives 7; with both null, ComicEntity gets 1 and
                        // LocalComicEntity gets null.
                        chapterNo = when (item) {
                            is ComicEntity -> readChapterNo ?: chapterNo ?: 1
                            is LocalComicEntity -> readChapterNo ?: chapterNo
                            else -> null
                        }
                        val readPage = comic.readPage
                        val locked = when (item) {
                            is ComicEntity -> item.isLocked
                            is LocalComicEntity -> item.isLocked
                            else -> true
                        }
                        Chapter(hash, id, title, chapterTitle, type, chapterNo, readPage, locked)
                    } else {
                        null
                    }
                }
                // Copied into an ArrayList because putExtra takes an ArrayList, not a plain List.
                val chapters = list.toCollection(ArrayList())
                if (chapters.isNotEmpty()) {
                    // For a non-negative id with no matching chapter, the result is null: the lock
                    // check is skipped and the reader still opens with the requested id.
                    val chapter = if (targetId >= 0) {
                        chapters.firstOrNull { it.id == targetId }
                    } else {
                        chapters.last()
                    }
                    // A locked chapter opens the unlock dialog instead of the reader.
                    if (chapter != null && chapter.isLocked) {
                        ConfirmDialog.show(supportFragmentManager, historyViewModel.unlockDialog())
                        return
                    }
                    // Replaces the negative placeholder with the last chapter's real id before it
                    // goes into the intent.
                    if (targetId < 0) {
                        targetId = chapters.last().id
                    }
                    // The bottom bar shows when there is more than one source. Its button also
                    // needs the last source to have a main or alternate link. For example, 1
                    // source gives false for both; 3 sources whose last has only an alternate link
                    // gives true for both.
                    val showBottomBar = historyViewModel.sources.size > 1
                    val sources = historyViewModel.sources
                    val showBottomBarButton = if (sources.size >= 2) {
                        val source = sources.last()
                        source.mainLink() != null || source.altLink() != null
                    } else {
                        false
                    }
                    val intent = Intent(this, StreamReaderActivity::class.java)
                    intent.putExtra("extra_comic_intro", intro)
                    intent.putExtra("extra_comic_id", targetId)
                    intent.putExtra("extra_chapter_list", chapters)
                    intent.putExtra("extra_is_show_bottom_bar", showBottomBar)
                    intent.putExtra("extra_is_show_bottom_bar_button", showBottomBarButton)
                    readerLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * The search screen is told to return a result and is opened on the tab that matches this
     * series' kind.
     */
    fun openSearch(keyword: String) {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("extra_search_start_for_result", true)
        intent.putExtra("extra_search_keyword", keyword)
        intent.putExtra("extra_tab_position", tabPosition())
        startActivity(intent)
    }

    /**
     * Posts the full chapter list in the order the reverse checkbox selects, wrapped in UiState.
     * hasLoaded is set before the post, and postValue delivers to observers later on the main
     * thread. The show-all view is then passed to r1_2.E.
     */
    fun showAllChapters() {
        val viewModel = historyViewModel
        val sectionHeader = (binding.chapterSection as ContactItemBinding).second as ContactItemBinding
        val reversed = (sectionHeader.first as CheckBox).isChecked
        val items = viewModel.historyItems
        viewModel.hasLoaded = true
        val list = if (reversed) items.reversed() else items
        viewModel.historyLiveData.postValue(UiState(list))
        r1_2.E((binding.chapterSection as ContactItemBinding).first as TextView)
    }

    /**
     * Returns 0 for Hanman, for an unrecognised type and when there is no comic; every other kind
     * gives 1.
     */
    fun tabPosition(): Int {
        val comic = comicData()
        val kind = if (comic != null) {
            EnumKind.of(comic.type) ?: EnumKind.Hanman
        } else {
            EnumKind.Hanman
        }
        return when (kind) {
            EnumKind.Hanman -> 0
            else -> 1
        }
    }

    fun openTabAction(keyword: String) {
        // first throws NoSuchElementException if no TabItem in the option adapter's list reports
        // isSelected.
        val item = ((optionAdapter as BaseQuickAdapter<*, *>).a as List<TabItem>).first { it.isSelected() }
        ConfirmDialog.show(
            supportFragmentManager,
            planViewModel.buildTabDialog(item, IntroTaskRunner(this, item, keyword, 0))
        )
    }

    /**
     * Looks for the card by comicId; when none matches, nothing changes. The "on_favorite_change"
     * payload reaches onBindViewHolder, so only that part of the item needs rebinding.
     */
    fun updateFavorite(event: FavoriteChange, isFavorite: Boolean) {
        val items = (contentAdapter as BaseQuickAdapter<*, *>).a as List<*>
        val card = items.filterIsInstance<ComicCardEntity>().firstOrNull { it.id == event.comicId }
        if (card != null) {
            card.isFavorite = isFavorite
            val index = ((contentAdapter as BaseQuickAdapter<*, *>).a as List<*>).indexOf(card)
            (contentAdapter as BaseQuickAdapter<*, *>).notifyItemChanged(index, "on_favorite_change")
        }
    }

    /**
     * The event applies when either the series hash or the comic id matches the summary currently
     * shown; a missing summary ignores it.
     */
    fun onFavoriteChanged(event: FavoriteChange, favorite: Boolean) {
        val state = historyViewModel.summaryLiveData.value
        if (state != null) {
            val intro = (state as UiState<*>).content as IntroEntity?
            if (intro != null && (intro.hash == event.seriesHash || intro.id == event.comicId)) {
                historyViewModel.updateLatestItem(favorite)
            }
        }
    }

    override fun onPrimaryAction() {
        primaryAction(tabPosition())
    }

    override fun onSecondaryAction() {
        secondaryAction(tabPosition())
    }

    override fun provideHomeViewModel(): HomeViewModel3 = homeViewModel

    override fun provideViewModel(): BaseViewModel = historyViewModel

    /**
     * Builds the bindings by hand: every required id is looked up, and a missing one throws
     * through missingView. The order matters. binding must exist before setupViews, observers are
     * registered before loads start, and steps and loads run only when a comic is present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558431, null, false)
        val sectionView = ViewBindings.findChildViewById<View>(view, 2131362099)
            ?: missingView(view, 2131362099)
        val showAllView = ViewBindings.findChildViewById<TextView>(sectionView, 2131361971)
            ?: missingView(sectionView, 2131361971)
        val sectionHeaderView = ViewBindings.findChildViewById<View>(sectionView, 2131362240)
            ?: missingView(sectionView, 2131362240)
        val reverseBox = ViewBindings.findChildViewById<CheckBox>(sectionHeaderView, 2131361993)
            ?: missingView(sectionHeaderView, 2131361993)
        val sectionTitle = ViewBindings.findChildViewById<TextView>(sectionHeaderView, 2131362790)
            ?: missingView(sectionHeaderView, 2131362790)
        val chapterCountText = ViewBindings.findChildViewById<TextView>(sectionHeaderView, 2131362791)
            ?: missingView(sectionHeaderView, 2131362791)
        // This view is not kept, but the lookup still makes its presence required.
        ViewBindings.findChildViewById<TextView>(sectionHeaderView, 2131362792)
            ?: missingView(sectionHeaderView, 2131362792)
        val sectionHeader = ContactItemBinding(
            sectionHeaderView as ConstraintLayout, reverseBox, sectionTitle, chapterCountText, 4
        )
        val chipList = ViewBindings.findChildViewById<RecyclerView>(sectionView, 2131362588)
            ?: missingView(sectionView, 2131362588)
        val section = ContactItemBinding(sectionView as LinearLayout, showAllView, sectionHeader, chipList, 5)
        val tabView = ViewBindings.findChildViewById<View>(view, 2131362106)
            ?: missingView(view, 2131362106)
        val tabSection = ActivityBaseBinding.bind(tabView)
        val headerView = ViewBindings.findChildViewById<View>(view, 2131362239)
            ?: missingView(view, 2131362239)
        val favoriteToggle = ViewBindings.findChildViewById<ToggleButton>(headerView, 2131361966)
            ?: missingView(headerView, 2131361966)
        val notifyToggle = ViewBindings.findChildViewById<ToggleButton>(headerView, 2131361972)
            ?: missingView(headerView, 2131361972)
        val actionButton = ViewBindings.findChildViewById<Button>(headerView, 2131361982)
            ?: missingView(headerView, 2131361982)
        val moreButton = ViewBindings.findChildViewById<ImageButton>(headerView, 2131361988)
            ?: missingView(headerView, 2131361988)
        val tagBadgeView = ViewBindings.findChildViewById<View>(headerView, 2131362287)
            ?: missingView(headerView, 2131362287)
        // The badge view fills both slots of TextPairBinding; bindIntro reads it as firstText.
        val tagBadgeText = tagBadgeView as TextView
        val tagBadge = TextPairBinding(tagBadgeText, tagBadgeText, 2)
        val cover = ViewBindings.findChildViewById<ImageView>(headerView, 2131362293)
            ?: missingView(headerView, 2131362293)
        ViewBindings.findChildViewById<ImageView>(headerView, 2131362309)
            ?: missingView(headerView, 2131362309)
        val tagList = ViewBindings.findChildViewById<RecyclerView>(headerView, 2131362592)
            ?: missingView(headerView, 2131362592)
        val title = ViewBindings.findChildViewById<TextView>(headerView, 2131362745)
            ?: missingView(headerView, 2131362745)
        val authors = ViewBindings.findChildViewById<TextView>(headerView, 2131362776)
            ?: missingView(headerView, 2131362776)
        val authorsLabel = ViewBindings.findChildViewById<TextView>(headerView, 2131362777)
            ?: missingView(headerView, 2131362777)
        val status = ViewBindings.findChildViewById<TextView>(headerView, 2131362779)
            ?: missingView(headerView, 2131362779)
        val links = ViewBindings.findChildViewById<TextView>(headerView, 2131362802)
            ?: missingView(headerView, 2131362802)
        val linksLabel = ViewBindings.findChildViewById<TextView>(headerView, 2131362803)
            ?: missingView(headerView, 2131362803)
        ViewBindings.findChildViewById<TextView>(headerView, 2131362818)
            ?: missingView(headerView, 2131362818)
        ViewBindings.findChildViewById<TextView>(headerView, 2131362820)
            ?: missingView(headerView, 2131362820)
        val description = ViewBindings.findChildViewById<TextView>(headerView, 2131362821)
            ?: missingView(headerView, 2131362821)
        ViewBindings.findChildViewById<TextView>(headerView, 2131362822)
            ?: missingView(headerView, 2131362822)
        val views = ViewBindings.findChildViewById<TextView>(headerView, 2131362856)
            ?: missingView(headerView, 2131362856)
        val header = IntroHeaderBinding(
            headerView as ConstraintLayout,
            favoriteToggle, notifyToggle, actionButton, moreButton, tagBadge,
            cover, tagList, title, authors, authorsLabel,
            status, links, linksLabel, description, views
        )
        val pagerView = ViewBindings.findChildViewById<View>(view, 2131362342)
            ?: missingView(view, 2131362342)
        val pager = PagerBinding.bind(pagerView)
        val firstList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362567)
            ?: missingView(view, 2131362567)
        val secondList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362587)
            ?: missingView(view, 2131362587)
        binding = ButtonBinding(view as FrameLayout, section, tabSection, header, pager, firstList, secondList, 0)

        (baseBinding().container as FrameLayout).addView(binding.root as FrameLayout)
        // Must follow the binding assignment, because setupViews reads binding.
        setupViews()
        // Runs in lifecycleScope, so it is cancelled when this activity is destroyed.
        lifecycleScope.launch(block = IntroCollectCoroutine(this))

        // Each observer is tied to this activity's lifecycle: it gets values only while started
        // and is removed on destroy. The IntroCallback index selects the handling for each stream.
        historyViewModel.summaryLiveData.observe(this, StateObserver(IntroCallback(this, 1)))
        historyViewModel.historyState.observe(this, StateObserver(IntroCallback(this, 4)))
        historyViewModel.adsState.observe(this, StateObserver(IntroCallback(this, 5)))
        historyViewModel.progressState.observe(this, StateObserver(IntroCallback(this, 6)))
        historyViewModel.favoriteState.observe(this, StateObserver(IntroCallback(this, 7)))
        historyViewModel.openCountState.observe(this, StateObserver(IntroCallback(this, 8)))
        historyViewModel.favorites.observe(this, CallbackObserver(IntroCallback(this, 9), 3))
        historyViewModel.history.observe(this, CallbackObserver(IntroCallback(this, 10), 3))
        planViewModel.state.observe(this, StateObserver(IntroCallback(this, 11)))
        planViewModel.mutableState.observe(this, StateObserver(IntroCallback(this, 12)))
        actionCallback = DrawerCallback(8, this)
        historyViewModel.loading.observe(this, StateObserver(IntroCallback(this, 2)))
        historyViewModel.message.observe(this, StateObserver(IntroCallback(this, 3)))
        historyViewModel.events.observe(this, StateObserver(IntroCallback(this, 14)))

        // Without a comic the default dialog is shown and onCreate returns, so steps, the loads
        // and plan loading never run and introIndex stays 0.
        if (comicData() == null) {
            val dialog = historyViewModel.buildDefaultDialog(ServiceFactory(20))
            ConfirmDialog.show(supportFragmentManager, dialog)
            return
        }

        steps[introIndex++].invoke()

        // These launches use the view-model's scope, so they are cancelled only when the
        // view-model is cleared, not when this activity is destroyed. A recreated activity starts
        // them again.
        comicData()?.let { comic ->
            val id = comic.id
            val viewModel = historyViewModel
            val callback = y_2(IntroStateHandler(this, 1), null, IntroCallback(this, 19))
            // viewModelScope runs on the main dispatcher by default, so PageFetchLambda starts
            // there, unlike the loads below that request Dispatchers.IO.
            viewModel.viewModelScope.launch { PageFetchLambda(viewModel, id, callback)() }
        }

        comicData()?.let { comic ->
            val id = comic.id
            val hash = comic.hash
            val viewModel = historyViewModel
            val callback = y_2(null, null, IntroCallback(this, 16))
            // The page load is keyed by both hash and id and runs on Dispatchers.IO.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = { loadPage(viewModel, hash, id, callback) }
            )
        }

        comicData()?.let { comic ->
            val id = comic.id
            val viewModel = historyViewModel
            val callback = y_2(null, null, IntroCallback(this, 22))
            viewModel.viewModelScope.launch(block = SettingsLoadCoroutine(viewModel, id, callback, null))
        }

        // Plans load through PlanViewModel, with IntroStateHandler index 0 and IntroCallback index
        // 17 in the callback.
        planViewModel.loadPlans(y_2(IntroStateHandler(this, 0), null, IntroCallback(this, 17)), null)

        val summaryViewModel = historyViewModel
        // The three loads below take only the view-model and run on Dispatchers.IO.
        summaryViewModel.viewModelScope.launch(Dispatchers.IO) { SummaryLoadCoroutine(summaryViewModel).load() }
        val summaryItemsViewModel = historyViewModel
        summaryItemsViewModel.viewModelScope.launch(Dispatchers.IO) { SummaryLoadLambda(summaryItemsViewModel)() }
        val playerViewModel = historyViewModel
        playerViewModel.viewModelScope.launch(Dispatchers.IO, block = PlayerLoadLambda(playerViewModel, null))
    }

    /**
     * The Nothing return type lets the elvis lookups in onCreate treat the result as non-null.
     * getResourceName throws Resources.NotFoundException if the id itself is unknown.
     */
    private fun missingView(parent: View, id: Int): Nothing {
        val resourceName = parent.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        (loadingHelper as LoadingHelper).destroy()
    }

    /**
     * Sends the screen event on every resume, with a null id when the intent carries no comic.
     */
    override fun onResume() {
        super.onResume()
        val comic = comicData()
        val comicId = comic?.id
        ScreenEvent(0, comicId).send()
    }

    /**
     * Builds the header entity from the intent's comic alone; links start empty, so the links
     * views stay as laid out until other data binds them. isEnd true maps to Tag.End, false to
     * Tag.Series, and null to no badge.
     */
    override fun setupViews() {
        super.setupViews()
        val comic = comicData()
        val entity = if (comic != null) {
            val tag = comic.isEnd?.let { if (it) Tag.End else Tag.Series }
            // Prefer the first positive chapter count, then the total
            val chapterCount = comic.chapterCount.takeIf { it > 0 }
                ?: comic.latestChapter.takeIf { it > 0 }
                ?: comic.totalChapters
                ?: 0
            IntroEntity(
                comic.id,
                comic.hash,
                comic.title.ifEmpty { comic.altTitle },
                comic.cover,
                comic.type,
                comic.views,
                tag,
                comic.authors ?: emptyList(),
                comic.tags ?: emptyList(),
                chapterCount,
                emptyList(),
                comic.description,
                false,
                comic.isFavorite ?: false,
                comic.isEnd,
            )
        } else {
            null
        }

        val header = binding.header as IntroHeaderBinding
        // These listeners are attached before bindIntro so that its toggle assignments reach them.
        header.favoriteToggle.setOnCheckedChangeListener(IntroCheckedListener(this, 0))
        r1_2.M(header.moreButton, IntroCallback(this, 0))
        header.tagList.adapter = tagAdapter as BaseQuickAdapter<*, *>
        // The flexbox manager wraps tag chips onto as many rows as they need.
        header.tagList.layoutManager = FlexboxLayoutManager(this)
        header.tagList.addItemDecoration(SpacingDecoration(r1_2.y(10), r1_2.y(10)))
        header.notifyToggle.setOnCheckedChangeListener(IntroCheckedListener(this, 1))
        bindIntro(entity)

        val recommendList = binding.recommendList as RecyclerView
        recommendList.adapter = comicAdapter as BaseQuickAdapter<*, *>
        // A span count of 1 gives a single column.
        recommendList.layoutManager = QuickGridLayoutManager(this, 1)
        recommendList.addItemDecoration(GridSpacingDecoration())
        if (!isDestroyed && !isFinishing) {
            (loadingHelper as LoadingHelper).start()
        }

        val tabList = (binding.tabSection as ActivityBaseBinding).list as RecyclerView
        tabList.adapter = optionAdapter as BaseQuickAdapter<*, *>
        tabList.layoutManager = QuickGridLayoutManager(this, 3)
        val drawable = ResourcesCompat.getDrawable(resources, 2131231607, theme)
        // The !! throws if the divider drawable cannot be loaded.
        tabList.addItemDecoration(DividerDecoration(drawable!!))

        if (entity != null) {
            val kind = EnumKind.of(entity.type)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Hanman uses 5 as its left
            // margin value and other kinds use 15; both go through r1_2.y.
            val params = LinearLayout.LayoutParams(-1, -2)
            if (kind == EnumKind.Hanman) {
                params.setMargins(r1_2.y(5), r1_2.y(15), r1_2.y(15), 0)
            } else {
                params.setMargins(r1_2.y(15), r1_2.y(15), r1_2.y(15), 0)
            }
            ((binding.chapterSection as ContactItemBinding).root as LinearLayout).layoutParams = params
        }

        val section = binding.chapterSection as ContactItemBinding
        val sectionHeader = section.second as ContactItemBinding
        (sectionHeader.first as CheckBox).setOnCheckedChangeListener(ReverseOrderListener(sectionHeader, this))
        val chipList = section.third as RecyclerView
        chipList.adapter = chipAdapter as BaseQuickAdapter<*, *>
        // Four spans, with IntroSpanLookup index 0 deciding each item's width.
        val manager = GridLayoutManager(this, 4)
        manager.spanSizeLookup = IntroSpanLookup(this, 0)
        chipList.layoutManager = manager
        r1_2.M(section.first as TextView, IntroCallback(this, 13))

        // The content list's adapter is helper.e, not contentAdapter directly. relatedAdapter and
        // then bannerAdapter are passed to helper.a after the list is set up, and the six-span
        // manager takes its sizes from IntroSpanLookup index 1.
        val helper = j3.h(contentAdapter as BaseQuickAdapter<*, *>, null, androidx.recyclerview.widget.c_2(false))
        val gridManager = QuickGridLayoutManager(this, 6)
        gridManager.spanSizeLookup = IntroSpanLookup(this, 1)
        val contentList = binding.contentList as RecyclerView
        contentList.adapter = helper.e
        contentList.layoutManager = gridManager
        contentList.addItemDecoration(GridSpacingDecoration())
        helper.a(relatedAdapter as BaseQuickAdapter<*, *>)
        helper.a(bannerAdapter as BaseQuickAdapter<*, *>)
    }

    /**
     * Read again on every call instead of being cached. Callers treat null as "no comic": onCreate
     * stops after a dialog, tabPosition falls back to Hanman, and onResume sends a null id.
     */
    fun comicData(): Comic? = r1_2.A(this, "comic_data", Comic::class.java) as Comic?

    companion object {
        /** The screen's default mode, read by the view-model factory's comic-detail branch. */
        const val DEFAULT_MODE = 0
    }
}
