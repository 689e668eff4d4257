package app.ads

import app.data.model.AdBean
import app.mapper.toImageAdEntity
import com.g2.app.data.entity.ImageAdEntity

/** The ad as the image-ad item the screens show. */
fun AdBean.toAdItem(): ImageAdEntity = toImageAdEntity()
