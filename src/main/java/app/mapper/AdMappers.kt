package app.mapper

import app.data.model.AdBean
import com.g2.app.data.entity.ImageAdEntity

/**
 * The image ad an ad bean describes. adImg and link must be set (a missing one throws
 * NullPointerException, as in the other ad converters); limit and countdown pass through.
 */
fun AdBean.toImageAdEntity(): ImageAdEntity =
    ImageAdEntity(adId, appName, adImg!!, link!!, limit, countdown)

/** The same for an element of an untyped ad list ([app.ads2.AdContent] holds its beans as `List<*>`). */
fun Any?.toImageAdEntity(): ImageAdEntity = (this as AdBean).toImageAdEntity()
