package app.mapping

import app.mapper.toImageAdEntity
import com.g2.app.data.entity.ImageAdEntity

/** Maps a stored ad (an AdBean) to the image ad a list shows. */
object AdMapper {
    fun map(bean: Any?): ImageAdEntity = bean.toImageAdEntity()
}
