package convert

import app.mapper.toImageAdEntity as mapToImageAdEntity
import com.g2.app.data.entity.ImageAdEntity

/** An ad of the stored ad data as an image ad. */
fun toImageAdEntity(ad: Any?): ImageAdEntity = ad.mapToImageAdEntity()
