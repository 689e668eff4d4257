package app.mapper

import com.g2.app.data.entity.ImageAdEntity

/** Maps an ad from the stored ad data to the image ad the lists show (same as [toImageAdEntity]). */
object ModelConverter {
    fun toEntity(bean: Any?): ImageAdEntity = bean.toImageAdEntity()
}
