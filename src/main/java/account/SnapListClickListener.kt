package account

import android.view.View
import com.g2.app.data.entity.ImageAdEntity
import com.google.android.gms.internal.measurement.r1_2

/** A tap on one of the account screen's footer ads: its link opens in a browser. */
class SnapListClickListener {
    fun onClick(view: View, ad: ImageAdEntity) = r1_2.K(view.context, ad.link)
}
