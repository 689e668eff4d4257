package app.feed

import app.data.model.HomeResp
import app.entity.ActionEntity
import app.entity.HeaderEntity
import app.entity.PagerEntity
import app.ui.Title

// The comic homes' section pieces under the argument names the home view models build them with.

/** A section header: [itemType] is its id, [subTitle] its tag. */
fun HeaderEntity(itemType: Int, icon: Int?, title: Title, subTitle: String?, action: ActionEntity?): HeaderEntity =
    HeaderEntity(itemType, icon, title, subTitle, action)

/** A section's pager: [items] its pages, [hasNext] whether it shows a page indicator, [pageType] its id. */
fun PagerEntity(items: List<*>, hasNext: Boolean, pageType: Int): PagerEntity = PagerEntity(items, hasNext, pageType)

/** A section header: [sectionId] is its id, [drawableId] its icon, [titleRes] its title, [title] its tag. */
fun HeaderEntity(sectionId: Int, drawableId: Int, titleRes: Title, title: String?, action: ActionEntity?): HeaderEntity =
    HeaderEntity(sectionId, drawableId, titleRes, title, action)

/** A section's pager: [list] its pages, [isIndicator] whether it shows a page indicator, [id] its id. */
fun PagerEntity(id: Int, list: List<*>, isIndicator: Boolean): PagerEntity = PagerEntity(list, isIndicator, id)

// The ranking lists under the names the home reads them by.
val HomeResp.Rank.dailyRanking: List<HomeResp.Data> get() = daily
val HomeResp.Rank.monthlyRanking: List<HomeResp.Data> get() = month
val HomeResp.Rank.totalRanking: List<HomeResp.Data> get() = total

/** An image ad built from an ad's id, image and link (it has no name or limits of its own). */
fun ImageAdEntity(adId: Int, imageUrl: String, targetUrl: String): com.g2.app.data.entity.ImageAdEntity =
    com.g2.app.data.entity.ImageAdEntity(
        id = adId, name = "", image = imageUrl, link = targetUrl, limit = null, countDown = null,
    )

/** A section's "more" link ([type] "type") to the comics of section [id], of comic type [comicType]. */
fun ActionMore(type: String, id: Int, comicType: Int): app.entity.ActionMore =
    app.entity.ActionMore(type = type, id = id, keyword = comicType.toString())
