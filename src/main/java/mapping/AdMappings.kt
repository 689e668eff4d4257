package mapping

import app.convert.toSummaryAd
import app.convert.toTableAd
import app.entity.MediumAdEntity
import app.entity.PortraitAdEntity

/** An ad of the stored ad data as a portrait ad (the player's ad group). */
fun toAdModel(ad: Any?): PortraitAdEntity = ad.toSummaryAd()

/** An ad of the stored ad data as a list ad (the related videos' ads). */
fun toAdItem(ad: Any?): MediumAdEntity = ad.toTableAd()
