/*
 * Builds the home feed for a comic reader as a flat list of header, pager and section entities,
 * with ads mixed in and results published through LiveData. Each builder maps raw payload items
 * through ComicMapper, fetches index ads, and passes both to AdInserter together with the shared
 * adCursor, so every builder picks up the ad sequence where the previous one stopped. addNewCard
 * restarts that sequence at offset 0, and the others continue from it, so the order of calls
 * decides which ads land in which block. A separate itemOffset counter chooses the standalone ads
 * placed between category sections, and currentIndex pages through image ads.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ads2.AdContent
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.data.model.ComicMapper
import app.data.model.HomeResp as HomePayload
import app.entity.ActionMore
import app.entity.ActionTab
import app.entity.HeaderEntity
import app.entity.ListEntity
import app.entity.PagerEntity
import app.entity.PlaceholderEntity
import app.entity.SectionEntity
import app.sync.AdInserter
import app.ui.BannerRecord
import app.ui.StateHolder
import app.ui.TextModel
import app.util3.DomainLinkMapper
import com.g2.app.R
import com.g2.app.data.entity.ImageAdEntity
import com.google.android.gms.internal.measurement.r1_2
import dagger.Lazy
import favorites.db.FavoriteStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

/**
 * 首页漫画推荐视图模型
 *
 * 负责构建首页的分类、排行、新书和末尾等区块，并在区块中插入广告。
 */
class ComicReaderViewModel2(
    internal val comicRepo: Lazy<app.network.RemoteDataRepository>,
    private val adManager: Lazy<*>,
    override val dataStoreManager: AdRepository,
    favoriteRepo: FavoriteStore,
    application: Application
) : FavoriteViewModel(favoriteRepo, application) {

    /** 图片广告的页码 */
    private var currentIndex: Int = 0

    /** 内置广告游标，跟踪已插入的广告数量 */
    private var adCursor: Int = 0

    /** 广告序号，用于在内置广告列表中定位下一条广告 */
    private var itemOffset: Int = 0

    internal val mutablePageList = MutableLiveData<Any>()
    val pageList = mutablePageList

    private val mutableCategories = MutableLiveData<List<Any>>()
    val categories = mutableCategories

    private val mutableFavorites = MutableLiveData<MutableList<ListEntity>?>()
    val favorites2 = mutableFavorites

    /** 图片广告事件 */
    private val mutableAdBanner = MutableLiveData<BannerRecord?>()
    val adBanner = mutableAdBanner

    private val mutableBannerItems = MutableLiveData<AdContent?>()
    val bannerItems = mutableBannerItems

    /**
     * 创建状态持有器
     */
    override fun createStateHolder(): StateHolder<Any?> {
        return r1_2.J({ it }, comicRepo)
    }

    /**
     * 重置图片广告的页码
     */
    fun reset() { currentIndex = 0 }


    /**
     * 启动首页数据加载流程。
     */
    fun launchLoad() {
        // Runs on the IO dispatcher inside viewModelScope, so the load is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = LoadHomeCacheCoroutine(this))
    }

    /**
     * 翻到下一页并加载图片广告，加载到时发布给观察者。
     */
    suspend fun loadImageAd() {
        // The page is incremented before the fetch, so the first call after reset requests page 1,
        // not page 0.
        currentIndex++
        fetchAdEntity()?.let {
            mutableAdBanner.i(BannerRecord(it))
        }
    }

    /**
     * 从广告管理器获取当前页的广告实体数据
     */
    suspend fun fetchAdEntity(): ImageAdEntity? {
        // The lazy dependency is untyped, so it is cast on every call, and a different runtime
        // type would throw ClassCastException.
        val manager = adManager.get() as ContentRepository
        // A null page, a missing image or a missing link all yield null, because the elvis returns
        // leave the whole function and not just the lambda.
        return manager.getPageAt(currentIndex)?.let {
            // If the ad has no image or link, null is returned.
            ImageAdEntity(adId = it.adId, imageUrl = it.adImg ?: return null, targetUrl = it.link ?: return null)
        }
    }

    /**
     * 从广告管理器加载通用广告并转换格式。
     */
    suspend fun loadIndexRecommendations(): AdContent? {
        val manager = adManager.get() as ContentRepository
        // This uses the "kr_index" general slot and detailed records; loadRecommendations below
        // uses the "kr" region banner and primary records.
        return manager.loadGeneral("kr_index")?.let {
            AdContent(
                ads = it.ads.map(DomainLinkMapper::toDetailedRecord),
                unite = it.unite.map(DomainLinkMapper::toDetailedRecord)
            )
        }
    }

    /**
     * 从广告管理器加载区域性广告列表。
     */
    suspend fun loadRecommendations(): AdContent? {
        val manager = adManager.get() as ContentRepository
        return manager.loadBannerByRegion("kr")?.let {
            AdContent(
                ads = it.ads.map(DomainLinkMapper::toPrimaryRecord),
                unite = it.unite.map(DomainLinkMapper::toPrimaryRecord)
            )
        }
    }

    /**
     * 将各分类区块依次追加到目标列表，区块之间插入广告。
     *
     * @param categories 分类数据列表
     * @param list 追加的目标列表
     * @param adContent 从广告管理器获取的广告内容
     */
    suspend fun appendItems(
        categories: List<HomePayload.Category>,
        list: MutableList<Any>,
        adContent: AdContent?
    ) {
        if (categories.isEmpty()) return
        categories.forEachIndexed { index, category ->
            list.addAll(buildCategorySection(category))
            // Ads go only between sections, so three categories get two addNextItem calls; each
            // section also carries any ads that AdInserter places inside it.
            if (index < categories.lastIndex) addNextItem(list, adContent)
        }
    }

    /**
     * 先按序号取 ads 中的广告，取完后循环取 unite 中的广告并追加。
     *
     * @param list 追加的目标列表
     * @param adContent 广告内容缓存
     */
    fun addNextItem(list: MutableList<Any>, adContent: AdContent?) {
        if (adContent != null) {
            val index = itemOffset
            val unite = adContent.unite
            val ads = adContent.ads
            // ads are used in order first, then unite repeats cyclically. For example, with 2 ads,
            // 3 unite entries and itemOffset 4, the pick is unite[(4-2)%3] = unite[2]. An empty
            // unite makes the modulo divide by zero, so nothing is added.
            val ad = try {
                if (index < ads.size) ads[index]
                else unite[(index - ads.size) % unite.size]
            } catch (e: Exception) {
                print(e)
                null
            }
            ad?.let {
                list.add(it)
            }
        }
        // The offset advances even when adContent is null or no ad was found, so later calls skip
        // those positions.
        itemOffset++
    }

    /**
     * 将末尾区块数据插入广告后，包装为 Header + Pager 追加到列表。
     *
     * @param end 末尾区块原始数据
     * @param list 追加的目标列表
     */
    suspend fun addEndCard(
        end: HomePayload.End,
        list: MutableList<Any>
    ) {
        if (end.data.isEmpty()) return
        val items = buildList {
            end.data.forEach { data ->
                val entityData = ComicMapper.toEntity(data)
                add(ComicMapper.toItem(entityData))
            }
        }
        val adContent = loadIndexRecommendations()
        // This continues from the shared adCursor, and the returned offset becomes the starting
        // point for the next builder.
        val (mergedItems, nextOffset) = AdInserter.insertAdsWithPosition(
            items = items,
            adContent = adContent,
            startOffset = adCursor
        )
        val adaptedItems = mergedItems.toMutableList()
        adCursor = nextOffset
        list.add(
            HeaderEntity(
                itemType = 2, icon = R.drawable.ic_page_end,
                title = TextModel(resId = R.string.home_end_card),
                subTitle = null, action = ActionMore("end")
            )
        )
        // itemType 2 and pageType 2 mark the end block; new uses 0 and rank uses 1.
        list.add(PagerEntity(items = adaptedItems, hasNext = true, pageType = 2))
    }

    /**
     * 将区块数据转换为 ListEntity 并插入广告后，包装为 Header + Pager 追加到列表。
     *
     * @param new 区块原始数据
     * @param list 追加的目标 ArrayList
     */
    suspend fun addNewCard(
        new: HomePayload.New,
        list: ArrayList<Any>
    ) {
        if (new.data.isEmpty()) return

        val items = buildList {
            new.data.forEach { data ->
                val entityData = ComicMapper.toEntity(data)
                add(ComicMapper.toItem(entityData))
            }
        }

        // 加载通用广告并在广告间隔处插入
        val adContent = loadIndexRecommendations()
        // The start offset is fixed at 0 instead of adCursor, so this block restarts the ad
        // sequence, and every builder called after it continues from its nextOffset.
        val (mergedItems, nextOffset) = AdInserter.insertAdsWithPosition(
            items = items,
            adContent = adContent,
            startOffset = 0
        )
        // At most 42 entries reach the pager, ads included. adCursor still takes the full
        // nextOffset computed before trimming.
        val adaptedItems = mergedItems.take(42).toMutableList()
        adCursor = nextOffset
        list.add(
            HeaderEntity(
                itemType = 0, icon = R.drawable.ic_page_new,
                title = TextModel(resId = R.string.home_new_card),
                subTitle = null, action = ActionMore("new")
            )
        )
        list.add(PagerEntity(items = adaptedItems, hasNext = true, pageType = 0))
    }

    /**
     * 将单个分类区块构建为 Header 加至多 12 个条目并返回列表。
     *
     * @param category 单个分类区块的原始数据
     * @return 包含 Header 和条目的列表
     */
    suspend fun buildCategorySection(
        category: HomePayload.Category
    ): MutableList<Any> {
        val list = mutableListOf<Any>()
        list.add(
            HeaderEntity(
                itemType = category.id, icon = R.drawable.ic_page_category,
                title = TextModel(resId = R.string.home_category_card),
                subTitle = category.title,
                action = ActionMore("category", category.id, category.title)
            )
        )
        // A category with no data still yields its header alone, and no ads are loaded for it.
        if (category.data.isEmpty()) {
            return list
        }

        val items = buildList {
            category.data.forEach { data ->
                val entityData = ComicMapper.toEntity(data)
                add(ComicMapper.toItem(entityData))
            }
        }

        val adContent = loadIndexRecommendations()
        val (mergedItems, nextOffset) = AdInserter.insertAdsWithPosition(
            items = items,
            adContent = adContent,
            startOffset = adCursor
        )
        // The 12-entry limit counts inserted ads, so a section with ads shows fewer than 12
        // comics.
        list.addAll(mergedItems.take(12))
        adCursor = nextOffset
        return list
    }

    /**
     * 异步加载排行榜或小区块数据项。
     * 若数据为空则填充 6 个占位符。
     *
     * @param items 排行榜原始数据列表
     * @return 转换后的 Item 列表，长度至多为 6
     */
    suspend fun loadPageItems(items: List<HomePayload.Data>): List<Any> {
        // An empty ranking is filled with 6 PlaceholderEntity entries, so every tab keeps the same
        // length while it has no data.
        if (items.isEmpty()) return List(6) { PlaceholderEntity }.take(6)

        val entityItems = buildList {
            items.forEach { data ->
                val entityData = ComicMapper.toEntity(data)
                add(ComicMapper.toItem(entityData))
            }
        }

        // 加载广告内容并根据广告间隔逐步插入广告
        val adContent = loadIndexRecommendations()
        val (mergedItems, nextOffset) = AdInserter.insertAdsWithPosition(
            items = entityItems,
            adContent = adContent,
            startOffset = adCursor
        )
        // Trimming to 6 can drop ads, but adCursor still moves to the merge's nextOffset.
        val adaptedItems = mergedItems.take(6)
        adCursor = nextOffset
        return adaptedItems
    }

    /**
     * 将三个排行榜列表合并为一个区块。
     *
     * @param rank 排行榜数据
     * @param list 追加的目标列表
     */
    suspend fun buildCombinedSection(
        rank: HomePayload.Rank,
        list: MutableList<Any>
    ) {
        val header = HeaderEntity(
            itemType = 1, icon = R.drawable.ic_page_rank,
            title = TextModel(resId = R.string.home_rank_card), subTitle = null,
            action = ActionTab(1)
        )

        // The three calls run in order and each one advances adCursor, so daily, monthly and total
        // rankings receive successive ads. Each page also triggers its own
        // loadIndexRecommendations call.
        val items = listOf(
            loadPageItems(rank.dailyRanking),
            loadPageItems(rank.monthlyRanking),
            loadPageItems(rank.totalRanking)
        )

        // The pager holds three lists, one per ranking tab, rather than flat items. hasNext is
        // false, so this block never pages further.
        val pager = PagerEntity(items = items, hasNext = false, pageType = 1)
        list.add(SectionEntity(1, header, pager))
    }
}
