package app.ui

import app.common.Event
import com.g2.app.data.entity.ImageAdEntity

/** An image ad to show once (the comic home's "進版" ad). */
class BannerRecord(ad: ImageAdEntity) : Event<ImageAdEntity>(ad)
