package video

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ad.AdDialogFragment
import app.ad.CacheWriter
import app.ad.FormatResolver
import app.ad.ImageAdDialog
import app.feed.PlayerViewModel
import com.g2.app.data.entity.ImageAdEntity

/*
 * The video screen's ads under the names its ad steps (LoadListCoroutine, LoadImageAdCoroutine)
 * use: the player's full-screen ads (shown on every few opens) and its pop-up image ad.
 */

/** The player's full-screen ads for this open, or null when none is due. */
internal suspend fun PlayerViewModel.loadInterstitialAds(): List<ImageAdEntity>? = fetchPlayerAds()

/** The player's pop-up image ad for this open, or null when none is due. */
internal suspend fun PlayerViewModel.loadAdsWithCount(): ImageAdEntity? = fetchAdsWithCount() as ImageAdEntity?

/** Shows [ads] in a new image ad dialog opened from [from] (AdDialogFragment), and returns it. */
internal fun FormatResolver.show(fragmentManager: FragmentManager, ads: List<ImageAdEntity>, from: String): AdDialogFragment {
    val dialog = AdDialogFragment()
    dialog.arguments = Bundle().apply {
        putString("open_from", from)
        putParcelableArrayList("extra_ad", ArrayList(ads))
    }
    dialog.show(fragmentManager, AdDialogFragment.TAG)
    return dialog
}

/** Shows the pop-up image ad [ad] opened from [from] (ImageAdDialog), and returns it. */
internal fun CacheWriter.showImageAd(fragmentManager: FragmentManager, ad: ImageAdEntity, from: String): ImageAdDialog {
    val dialog = ImageAdDialog()
    dialog.arguments = Bundle().apply {
        putString("extra_from", from)
        putParcelable("extra_ad", ad)
    }
    dialog.show(fragmentManager, ImageAdDialog.TAG)
    return dialog
}
