package app.convert

import app.ad.MiscUtils
import app.data.model.AdBean
import com.g2.app.data.entity.VideoAdEntity

/** Video ad beans as the reader's video ads. */
object VideoAdConverter {
    fun toVideoAdEntity(bean: Any?): VideoAdEntity = MiscUtils.toVideoAdEntity(bean as AdBean)
}
