package ads

import androidx.fragment.app.FragmentManager
import app.ad.VideoAdDialogFragment
import com.g2.app.data.entity.VideoAdEntity

/** The full-screen video ad, under the name the video screen uses. */
object AdFragmentUtils {
    fun showAdFragment(fragmentManager: FragmentManager, ad: VideoAdEntity) {
        VideoAdDialogFragment.show(fragmentManager, ad)
    }
}
