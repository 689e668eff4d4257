package login

import android.view.View
import androidx.fragment.app.Fragment
import app.entity.FooterEntity
import com.google.android.gms.internal.measurement.r1_2

/** A tap on a page's contact link ([footer].contactLink), opened in a browser. */
class FooterLinkAction(private val fragment: Fragment, private val footer: FooterEntity, @Suppress("UNUSED_PARAMETER") kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        r1_2.K(fragment.requireContext(), footer.contactLink)
        return Unit
    }
}
