package app.favorite2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ad.ImageAdDialog
import app.entity.ActionMore
import app.entity.BannerAdEntity
import app.entity.FooterAdEntity
import app.entity.FooterEntity
import com.g2.app.data.entity.ImageAdEntity

// The Korean comic home's models under the names its click and event handlers read them by.

/** The featured ads. */
val FooterAdEntity.ads: List<ImageAdEntity> get() = items

/** The banner's ads. */
@Suppress("UNCHECKED_CAST")
val BannerAdEntity.ads: List<ImageAdEntity> get() = items as List<ImageAdEntity>

/** The footer's contact link. */
val FooterEntity.link: String get() = contactLink

/** A "more" link's list type ("new", "end" or "category"). */
val ActionMore.listType: String? get() = type

/** A category "more" link's category id. */
val ActionMore.categoryId: Int? get() = id

/** A category "more" link's category name. */
val ActionMore.categoryKeyword: String? get() = keyword

/** Shows the image ad dialog for [ad], opened from [from]. */
fun ImageAdDialog.Companion.show(fragmentManager: FragmentManager, ad: ImageAdEntity, from: String): ImageAdDialog {
    val dialog = ImageAdDialog()
    dialog.arguments = Bundle().apply {
        putString("extra_from", from)
        putParcelable("extra_ad", ad)
    }
    dialog.show(fragmentManager, ImageAdDialog.TAG)
    return dialog
}
