/*
 * Reads grouped ads from the data store and turns them into ready-to-show lists for each ad slot.
 * Every loader goes through loadListForKey, which returns null unless isNotVip is true. So VIP
 * users get no ads, and neither does anyone while the ad switch is off. The page loaders filter
 * each inner group by the fields a slot needs, keep one random survivor per group and may shuffle
 * the result. The slot loaders join a name-specific key with a shared default key, either by
 * concatenating them or by wrapping them in AdContent. A null for the specific key aborts the
 * whole slot, while a null default becomes an empty list.
 */
package app.ads2

import app.data.model.AdBean
import app.sync.DataType
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.u2
import dagger.Lazy
import kotlinx.coroutines.flow.first

class ContentRepository(
    val dataStoreManager: Lazy<DataStoreManager>
) {

    // 非 VIP 时按 key 读取原始的二维广告列表
    suspend fun loadListForKey(targetKey: String): List<List<AdBean>>? {
        // The VIP and ad-switch check runs before the map is read. A key missing from adMap also
        // gives null, and every caller treats that the same as the VIP case.
        if (isNotVip()) {
            // first() suspends until the ads flow emits, then takes only that one value rather
            // than keep collecting.
            val adData = dataStoreManager.get().ads.data.first()
            // The map value is cast straight to the nested list type. Each inner list is one group
            // of alternatives for a single position.
            return adData.adMap[targetKey] as List<List<AdBean>>?
        }
        return null
    }

    // 通用广告流：图片、链接非空且 limit > 0
    suspend fun loadFilteredPages(targetKey: String): List<AdBean>? {
        val originalList = loadListForKey(targetKey) ?: return null

        // Example: groups [[a valid, b invalid], [c invalid], [d valid, e valid]] become [a, d or
        // e]. The middle group is dropped, so the result can be shorter than the group count.
        val finalResult = originalList.mapNotNull { innerList ->
            val filteredInner = innerList.filter {
                // A null or empty image or link fails. A null limit counts as 0, so only entries
                // with a limit of at least 1 pass.
                it.adImg?.isNotEmpty() == true
                        && it.link?.isNotEmpty() == true
                        && (it.limit ?: 0) > 0
            }
            // 每组随机取一个，空组跳过
            filteredInner.takeIf { it.isNotEmpty() }?.random()
        }.toMutableList()

        // 由第一个广告的 sort 决定是否打乱
        if (finalResult.size > 1 && r1_2.R(finalResult.first().sort)) {
            finalResult.shuffle()
        }

        return finalResult
    }

    // 动画卡通广告流：图片、链接非空，limit > 0 且倒计时不为空
    suspend fun loadAnimatPages(targetKey: String): List<AdBean>? {
        val originalList = loadListForKey(targetKey) ?: return null

        val finalResult = originalList.mapNotNull { innerList ->
            val filteredInner = innerList.filter {
                // Same rules as loadFilteredPages, plus a non-null countdown.
                it.adImg?.isNotEmpty() == true
                        && it.link?.isNotEmpty() == true
                        && (it.limit ?: 0) > 0
                        && it.countdown != null
            }
            filteredInner.takeIf { it.isNotEmpty() }?.random()
        }.toMutableList()

        if (finalResult.size > 1 && r1_2.R(finalResult.first().sort)) {
            finalResult.shuffle()
        }

        return finalResult
    }

    // 内流广告：校验的是 avkey 而不是 adImg
    suspend fun loadAnimatInStreamPages(targetKey: String): List<AdBean>? {
        val originalList = loadListForKey(targetKey) ?: return null

        val finalResult = originalList.mapNotNull { innerList ->

            val filteredInner = innerList.filter {
                // For in-stream ads the avkey field stands in for adImg. The link, limit and
                // countdown rules are unchanged.
                it.avkey?.isNotEmpty() == true
                        && it.link?.isNotEmpty() == true
                        && (it.limit ?: 0) > 0
                        && it.countdown != null

            }
            filteredInner.takeIf { it.isNotEmpty() }?.random()
        }.toMutableList()

        if (finalResult.size > 1 && r1_2.R(finalResult.first().sort)) {
            finalResult.shuffle()
        }

        return finalResult
    }

    // 只要求图片、链接非空
    suspend fun loadPages(targetKey: String): List<AdBean>? {
        val originalList = loadListForKey(targetKey) ?: return null

        val finalResult = originalList.mapNotNull { innerList ->
            val filteredInner = innerList.filter {
                // Limit and countdown are not checked here, so entries with a null or zero limit
                // still pass.
                it.adImg?.isNotEmpty() == true
                        && it.link?.isNotEmpty() == true
            }
            filteredInner.takeIf { it.isNotEmpty() }?.random()
        }.toMutableList()

        if (finalResult.size > 1 && r1_2.R(finalResult.first().sort)) {
            finalResult.shuffle()
        }

        return finalResult
    }



    //----------<启动广告>
    suspend fun fetchLogin(): AdBean? {

        // login 的 banner 与默认 banner 合并后随机取一个
        val content = loadBanner("login", false) ?: return null
        // A specific key that resolves to an empty list still yields an AdContent, so emptiness is
        // checked only after both parts are joined.
        val login = content.ads + content.unite
        return if (login.isEmpty()) null else login.random() as AdBean
    }

    // 首页轮播图
    suspend fun loadCarousel(name: String): List<AdBean>? {
        val originalList = loadPages("$name.carousel") ?: return null
        val default = loadPages("carousel") ?: emptyList()
        // Name-specific items come first and defaults follow. Each part was picked at random per
        // group, so two calls can return different items.
        var f = originalList + default
        return if (f.isEmpty()) return null else f
    }

    // 首页底部倒计时
    suspend fun loadBottomItem(name: String, limit: Int): List<AdBean>? {
        val originalList = loadPages("$name.bottom_cd") ?: return null
        val default = loadPages("bottom_cd") ?: emptyList()
        var f = originalList + default

        // Example: 3 specific plus 4 default items with limit 5 gives the 3 specific and the first
        // 2 defaults. A limit of 0 or below keeps all 7.
        if (limit > 0) {//限制数量
            return if (f.isEmpty()) return null else f.take(limit)
        }else{
            return if (f.isEmpty()) null else f
        }

        // 0 或者负数，都是不限制数量
    }

    //列表 - 首页横版大图（动画倒计时）
    suspend fun loadFullImage(name: String, animat: Boolean): List<AdBean>? {

        // 当前是否动画，是的话加载动画key，否，加载模块key
        val o1 = if (animat) {
            // The animat flag decides both keys, so the specific and default parts are always
            // filtered by the same rules.
            loadAnimatPages(u2.k(name, ".full_img_cd"))
        } else {
            loadReadyPages(u2.k(name, ".full_img_cd"))
        } ?: return null

        // 当前是否动画，是的话加载动画默认key，否，加载模块默认key
        val default = if (animat) {
            loadAnimatPages("full_img_cd")
        } else {
            loadReadyPages("full_img_cd")
        } ?: emptyList()

        val f = o1 + default
        // 列表为空则返回空
        return if (f.isEmpty()) null else f
    }
    //----------</启动广告>


    // ----------<弹窗广告> ----------
    suspend fun loadPopup(name: String): AdContent? {
        // Both parts use the strictest non-animat filter, which requires image, link and a
        // positive limit.
        val o1 = loadFilteredPages("$name.popup_img") ?: return null
        val default = loadFilteredPages("popup_img") ?: emptyList()
        return AdContent(o1, default)
    }

    suspend fun loadGeneral(name: String): AdContent? {

        // 1. 尝试查找动态 Key
        val o1 = loadFilteredPages("$name.general") ?: return null

        // 2. 尝试查找默认 Key (如 "general")
        val default = loadFilteredPages("general") ?: emptyList()

        return AdContent(o1, default)
    }


    // ----------</弹窗广告> ----------


    // ----------<阅读器广告> ----------

    suspend fun loadReaderSide(name: String): AdContent? {
        val o1 = loadFilteredPages("$name.reader_side") ?: return null
        val default = loadFilteredPages("reader_side") ?: emptyList()

        return AdContent(o1, default)
    }

    suspend fun loadReaderPair(name: String): AdContent? {
        val o1 = loadFilteredPages("$name.reader_btw") ?: return null
        val default = loadFilteredPages("reader_btw") ?: emptyList()

        return AdContent(o1, default)
    }

    /**
     * Table images only need an image and a link, so entries with a zero limit can appear.
     */
    suspend fun loadTableImage(name: String): List<AdBean>? {
        val o1 = loadPages("$name.table_img") ?: return null
        val default = loadPages("table_img") ?: emptyList()
        var f = o1 + default
        return if (f.isEmpty()) null else f
    }

    suspend fun loadSum(name: String): List<AdBean>? {
        val o1 = loadPages("$name.sum") ?: return null
        val originalList = loadPages("sum") ?: emptyList()
        var f = o1 + originalList
        return if (f.isEmpty()) null else f
    }


    /** 图片、链接非空且倒计时不为空 */
    suspend fun loadReadyPages(name: String): List<AdBean>? {
        val originalList = loadListForKey(name) ?: return null

        val finalResult= originalList.mapNotNull { innerList ->

            val filteredInner = innerList.filter {
                // Unlike loadAnimatPages, limit is not checked here; only image, link and
                // countdown matter.
                it.adImg?.isNotEmpty() == true
                        && it.link?.isNotEmpty() == true
                        && it.countdown != null // 倒计时必须不为空
            }

            // 每组随机取一个，空组直接剔除
            filteredInner.takeIf { it.isNotEmpty() }?.random()
        }.toMutableList()

        // 3. 智能打乱
        if (finalResult.size > 1) {
            if (r1_2.R(finalResult.first().sort)) {
                finalResult.shuffle()
            }
        }

        return finalResult
    }

    // 阅读器： - 广告 - 阅读器内流
    suspend fun loadInStream(): AdContent? {
        // 1. 尝试查找动态 Key
        val o1 = loadAnimatInStreamPages("comic_reader.in_stream") ?: return null

        // 2. 尝试查找默认 Key (如 "in_stream")
        val default = loadAnimatInStreamPages("in_stream") ?: emptyList()

        // Both keys go through the avkey-based filter, so in-stream entries need no adImg.
        return AdContent(o1, default)
    }


    /**
     * 开屏广告：按页码取广告
     */
    suspend fun getPageAt(p: Int): AdBean? {
        // Example: with 3 entries in ads, pages 0 to 2 map straight to them. Page 5 with 2 entries
        // in unite picks unite[1], and is shown only if that entry's limit divides 5.
        val content = loadPopup("opening_screen") ?: return null
        val allPages = content.ads
        val defaultPages = content.unite

        // 条件 1：如果是普通列表内的位置，直接返回该位置的广告
        if (p <= allPages.lastIndex) {
            return allPages[p] as AdBean?
        }

        // 条件 2：如果超出范围，但配置了默认（补位）广告
        if (defaultPages.isNotEmpty()) {
            // 模拟无限循环滚动（取模）
            val adBean = defaultPages[p % defaultPages.size] as AdBean
            // The limit read here is the one on the cycled fallback entry. The choice of entry
            // depends on p, so the divisibility rule can differ from page to page.
            val limit = adBean.limit!!
            // 关键限制：只有当当前页码 p 能被广告设定的 limit 整除时，才显示
            if ( p % limit == 0) {
                // Example: unite[0] has limit 3 and p is 6. The index is 6 % 2 = 0, and 6 % 3 = 0,
                // so that entry is returned; with p at 4 it would not be.
                return adBean
            }
        }

        // 条件 3：都不满足，无广告
        return null
    }

    // --------<动画卡通>--------

    // --------<动画卡通.列表通用广告>----------
    suspend fun loadAnimatGeneral(name: String): AdContent? {
        // 1. 尝试查找动态 Key
        val o1 = loadFilteredPages("$name.animat_general") ?: return null

        // 2. 尝试查找默认 Key (如 "animat_general")
        val default = loadFilteredPages("animat_general") ?: emptyList()

        return AdContent(o1, default)
    }

    // --------<动画卡通.列表通用广告>----------


    // --------<动画卡通.阅读器通用广告>----------
    suspend fun loadAnimatInStream(): AdContent? {
        // 1. 尝试查找动态 Key
        val o1 = loadAnimatInStreamPages("animat_player.animat_in_stream") ?: return null

        // 2. 尝试查找默认 Key (如 "animat_in_stream")
        val default = loadAnimatInStreamPages("animat_in_stream") ?: emptyList()

        return AdContent(o1, default)
    }
// --------<动画卡通.阅读器通用广告>----------

    // --------<动画卡通.首页动图图标>----------
    suspend fun loadIndexRegionFlow(n: String): List<AdBean>? {
        // Only "video", "kr" and "jp" map to a carousel prefix; any other value gives null without
        // reading the store.
        return when (n) {
            "video" -> {
                loadCarousel("animat_index")
            }
            "kr" -> {
                loadCarousel("kr_index")
            }
            "jp" -> {
                loadCarousel("jp_index")
            }
            else -> null
        }
    }

    suspend fun loadIndexByRegion(n: String): List<AdBean>? {
        return when (n) {
            "video" -> {
                // Each region's bottom row is capped at 5 items across the specific and default
                // parts together.
                loadBottomItem("animat_index", 5)
            }
            "kr" -> {
                loadBottomItem("kr_index", 5)
            }
            "jp" -> {
                loadBottomItem("jp_index",5)
            }
            else -> null
        }
    }

    suspend fun loadBannerByRegion(n: String): AdContent? {
        return when (n) {
            "video" -> {
                // Banners here always use the lighter loadPages filter, so limit is ignored.
                loadBanner("animat_index", false)
            }
            "kr" -> {
                loadBanner("kr_index", false)
            }
            "jp" -> {
                loadBanner("jp_index", false)
            }
            else -> null
        }
    }
    //----------------- <通用Banner> -----------------

    // animat 为 true 时使用带 limit 校验的过滤，否则只校验图片和链接
    suspend fun loadBanner(params: String, animat: Boolean): AdContent? {
        // 1. 尝试查找动态 Key
        val o1 = if(!animat) {
            // The non-animat branch checks only image and link. The animat branch also requires a
            // positive limit.
            loadPages(u2.k(params, ".banner")) ?: return null
        }else{
            loadFilteredPages(u2.k(params, ".banner")) ?: return null
        }

        // 2. 尝试查找默认 Key (如 "banner")
        val default = if(!animat) {
            loadPages("banner") ?: emptyList()
        }else{
            loadFilteredPages("banner") ?: emptyList()
        }

        return AdContent(o1, default)
    }

    // ----------------- </通用Banner> -----------------


    suspend fun isNotVip(): Boolean {
        val app = dataStoreManager.get().fetchAppInfo()
        //开关是否关闭
        if(!app.isAdSwitchOn){
            // False here means "show no ads", even for users who are not VIP.
            return false
        }
        val user = dataStoreManager.get().fetchUserInfo()
        // Any level that DataType.fromType maps to something other than VIP counts as not VIP, so
        // ads are shown for that user.
        return DataType.fromType(user.level) != DataType.VIP
    }
}
