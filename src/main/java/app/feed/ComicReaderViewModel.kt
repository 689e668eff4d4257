/*
 * Assembles the Japanese home feed into one flat list of ListEntity rows and publishes it through
 * items. loadContent sets the order: featured, latest and ranked sections, then a three-page
 * ranking pager, then one block per category, with addPage putting a banner ad between blocks. Two
 * counters carry position from one section to the next: itemIndex for index ads and pageCursor for
 * banner ads. Because of these counters, sections must be built one after another in this order.
 * Ads come from adManager, cast to ContentRepository, and are converted into AdContent lists.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ads2.AdContent
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.data.model.ComicMapper
import app.data.model.HomeResp
import app.data.model.JpHomeResp
import app.entity.ActionMore
import app.entity.ActionTab
import app.entity.EmptyEntity
import app.entity.HeaderEntity
import app.entity.ListEntity
import app.entity.PagerEntity
import app.entity.SectionEntity
import app.sync.insertAdsWithPosition
import app.util3.DomainLinkMapper as CompatUtils
import favorites.db.FavoriteStore
import com.g2.app.R
import app.state.ViewState
import app.ui.Title

/**
 * adManager is resolved on every ad fetch, and the `as ContentRepository` cast throws if it holds
 * anything else.
 */
class ComicReaderViewModel(
    internal val comicRepo:  dagger.Lazy<*>,
    internal val adManager:  dagger.Lazy<*>,
    override val dataStoreManager: AdRepository,
    favoriteRepo:   FavoriteStore,
    application:    Application,
) : FavoriteViewModel(favoriteRepo, application) {

    override fun createStateHolder() = ViewState({ it }, comicRepo)

    /**
     * Set once per loadContent, only after every section has been appended.
     */
    private val itemsState  = MutableLiveData<ListState>()
    val items = itemsState

    private val adsState = MutableLiveData<AdContent?>()
    val ads = adsState

    private val loadingState = MutableLiveData<Boolean>()
    val loading = loadingState

    private val errorState = MutableLiveData<String?>()
    val error = errorState

    // Position in the index ad stream, advanced by insertAdsWithPosition
    private var itemIndex = 0
    // Position in the banner ad stream, advanced once per addPage call
    private var pageCursor = 0

    override fun onCleared() {}

    // ══════════════════════════════════════════
    //  拼装
    // ══════════════════════════════════════════

    suspend fun loadContent(response: JpHomeResp) {
        // Fetched once and shared by every addPage call, so all separators draw from the same
        // primary and fallback lists.
        val bannerAds = fetchJpItems()
        val content = mutableListOf<ListEntity>()
        // A null or empty section adds nothing, but the addPage after it still runs and advances
        // pageCursor.
        loadAndAddSection(3, R.drawable.item_r18, R.string.featured_recommendations, response.data.featured.items, content)
        addPage(content, bannerAds)
        loadAndAddSection(1, R.drawable.ic_category_latest, R.string.latest_updates, response.data.latest.items, content)
        addPage(content, bannerAds)
        loadAndAddSection(5, R.drawable.ic_beauty, R.string.editor_top_picks, response.data.ranked.items, content)
        addPage(content, bannerAds)
        buildBanner(response.data.rank, content)
        addPage(content, bannerAds)
        buildSections(response.data.categories, content, bannerAds)

        // Assigned through value, so loadContent must complete on the main thread.
        itemsState.value = ListState(content)
    }

    // Appends the ad at the current cursor; once the primary list is used up, cycles through the fallback list
    private fun addPage(list: MutableList<ListEntity>, ads: AdContent?) {
        // Without ads the cursor still advances, so later positions stay tied to the number of
        // blocks.
        if (ads == null) { pageCursor++; return }
        val cursor = pageCursor
        val unite = ads.unite
        val primary = ads.ads
        try {
            // With 2 primary and 3 fallback ads, cursors 0 and 1 take primary[0] and primary[1],
            // and cursor 4 takes unite[(4-2)%3] = unite[2]. An empty fallback list makes the
            // modulo throw, and the catch skips the ad.
            val item = if (cursor < primary.size) primary[cursor] else unite[(cursor - primary.size) % unite.size]
            // An element that is not a ListEntity throws here, and the catch below leaves the list
            // unchanged.
            list.add(item as ListEntity)
        }catch (e: Exception) {
            System.out.print(e)
        }
        // Advances even after a caught failure, so every call uses up exactly one slot.
        pageCursor++
    }

    // ══════════════════════════════════════════
    //  广告
    // ══════════════════════════════════════════

    /** 首屏 banner 广告——region = "jp" */
    suspend fun fetchJpItems(): AdContent? {
        val manager = adManager.get()
        // A null result makes loadContent pass null, and then every addPage skips its ad.
        val result = (manager as ContentRepository).loadBannerByRegion("jp")
            ?: return null
        // Both lists go through toPrimaryRecord, while the index ads below use toDetailedRecord.
        return AdContent(result.ads.map { CompatUtils.toPrimaryRecord(it) }.toMutableList()
            , result.unite.map { CompatUtils.toPrimaryRecord(it) }.toMutableList())
    }

    /** 首页专属广告——location = "jp_index" */
    suspend fun fetchJpIndexItems(): AdContent? {
        val manager = adManager.get()
        // Called once per section, ranking page and category, so each block fetches its own index
        // ads.
        val result = (manager as ContentRepository).loadGeneral("jp_index")
            ?: return null
        return AdContent(result.ads.map { CompatUtils.toDetailedRecord(it) }.toMutableList()
            , result.unite.map { CompatUtils.toDetailedRecord(it) }.toMutableList())
    }

    // ══════════════════════════════════════════
    //  各 section 拼装
    // ══════════════════════════════════════════

    suspend fun buildSections(
        categories: List<HomeResp.Category>,
        output: MutableList<ListEntity>,
        bannerAds: AdContent?,
    ) {
        if (categories.isEmpty()) return
        categories.forEachIndexed { index, category ->
            val indexAds = fetchJpIndexItems()
            val items = mutableListOf<ListEntity>()
            items.add(
                HeaderEntity(
                    sectionId = category.id, drawableId = R.drawable.ic_category_oheye,
                    titleRes = Title(arrayOf(), R.string.oheye),
                    title = category.title, action = ActionMore("category", category.id, category.title)
                )
            )

            if (category.data.isNotEmpty()) {
                val sectionItems = category.data.map { item -> ComicMapper.toItem(ComicMapper.toEntity(item)) }.toMutableList<ListEntity>()
                // Starts inserting at the shared itemIndex and returns the position where the next
                // section resumes.
                val (pageItems, nextIndex) = insertAdsWithPosition(sectionItems, indexAds, itemIndex)
                // At most 12 merged rows are kept, yet itemIndex still moves past the whole merged
                // list.
                items.addAll(pageItems.take(12))
                itemIndex = nextIndex
            }
            output.addAll(items)
            // Separators go only between categories, so three categories get two addPage calls.
            if (index < categories.lastIndex) addPage(output, bannerAds)
        }
    }

    suspend fun buildBanner(rank: HomeResp.Rank, output: MutableList<ListEntity>) {
        // header icon drawable resource id
        val header = HeaderEntity(0, 2131231326, Title(arrayOf(), R.string.top_chart), null, ActionTab(0))
        // The pages are built in order daily, monthly, total, and each advances itemIndex before
        // the next one starts.
        val pager = PagerEntity(id = 0,
            list = listOf(loadSectionItems(rank.dailyRanking)
                , loadSectionItems(rank.monthlyRanking)
                , loadSectionItems(rank.totalRanking)
            ),
            isIndicator = false)
        output.add(SectionEntity(0, header, pager))
    }

    /**
     * type is used as the header sectionId, the pager id and the ActionMore argument.
     */
    suspend fun loadAndAddSection(type: Int, iconId: Int, titleId: Int, list: List<HomeResp.Data>?, output: MutableList<ListEntity>) {
        if (list.isNullOrEmpty()) return
        val mapped = list.map { item -> ComicMapper.toItem(ComicMapper.toEntity(item)) }
        val indexAds = fetchJpIndexItems()
        val (pageItems, nextIndex) = insertAdsWithPosition(
            mapped, indexAds, itemIndex
        )
        val pagedList = pageItems.toMutableList()
        itemIndex = nextIndex
        val header = HeaderEntity(type,
            drawableId = iconId,
            titleRes = Title(arrayOf(), titleId),
            title = null,
            action = ActionMore("type", type, 4)
        )
        output.add(header)
        // Unlike the ranking pages and categories, the full merged list is kept with no size
        // limit.
        output.add(PagerEntity(id = type, list = pagedList, isIndicator = true))
    }

    /**
     * Section 级列表加载：拉广告 → 拼装内容 → 截取前 6 项。
     * 数据源为空时填充占位，不触发异常中断链。
     */
    suspend fun loadSectionItems(
        list: List<HomeResp.Data>?,
    ): List<ListEntity> {
        // An empty source gives six EmptyEntity placeholders, fetches no ads and leaves itemIndex
        // unchanged.
        val (pageItems, nextIndex) = if (list.isNullOrEmpty()) {
            MutableList<ListEntity>(6) { EmptyEntity } to itemIndex
        } else {
            val mapped = list.map { item -> ComicMapper.toItem(ComicMapper.toEntity(item)) }
            val indexAds = fetchJpIndexItems()
            insertAdsWithPosition(mapped, indexAds, itemIndex)
        }
        itemIndex = nextIndex
        // Each ranking page shows at most six rows.
        return pageItems.take(6)
    }

    /** The "jp" footer ads, as an event. */
    internal val footerAdsState = MutableLiveData<app.common.Event<app.entity.FooterAdEntity>>()
    /** The contact footer (service mail and Telegram link), as an event. */
    internal val _footer = MutableLiveData<app.common.Event<app.entity.FooterEntity>>()
    /** The Japanese home's top banner, posted once its ads are loaded (jpBannerCoroutine). */
    val banner = MutableLiveData<app.common.Event<app.entity.BannerAdEntity>>()
}
