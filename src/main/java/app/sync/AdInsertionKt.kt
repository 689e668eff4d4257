@file:JvmName("AdInsertionKt")

package app.sync

import app.ads2.AdContent
import com.g2.app.data.entity.VideoAdEntity

/** [AdInsertion.getVideoAdAt] as a top-level function (the frames call it as AdInsertionKt.getVideoAdAt). */
fun getVideoAdAt(ad: AdContent, index: Int): VideoAdEntity? = AdInsertion.getVideoAdAt(ad, index)
