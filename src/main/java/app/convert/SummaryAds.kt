package app.convert

import app.data.model.AdBean
import app.entity.MediumAdEntity
import app.entity.PortraitAdEntity

/**
 * Ad converters for the comic detail screen. adImg and link must be set (a missing one throws
 * NullPointerException); a missing limit becomes 0.
 */

/** A "general" summary ad: a portrait card among the related comics. */
fun AdBean.toSummaryAd(): PortraitAdEntity =
    PortraitAdEntity(adId, appName, adImg!!, link!!, limit ?: 0)

/** A "table_img" summary ad: a medium card in the ad table above the related comics. */
fun AdBean.toTableAd(): MediumAdEntity =
    MediumAdEntity(adId, appName, adImg!!, link!!)

/** The same for an element of an untyped ad list ([app.ads2.AdContent] holds its beans as `List<*>`). */
fun Any?.toSummaryAd(): PortraitAdEntity = (this as AdBean).toSummaryAd()

/** The same for an element of an untyped ad list. */
fun Any?.toTableAd(): MediumAdEntity = (this as AdBean).toTableAd()
