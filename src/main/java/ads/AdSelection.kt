package ads

import app.ads2.AdContent
import app.sync.AdInsertion
import com.g2.app.data.entity.ImageAdEntity

/** The image ad of a group that the [count]-th open shows ([AdInsertion.getImageAdAt]). */
fun selectAds(group: AdContent, count: Int): ImageAdEntity? = AdInsertion.getImageAdAt(group, count)
