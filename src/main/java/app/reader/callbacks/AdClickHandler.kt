/*
 * Click callback for a side image ad: each click passes the activity and the ad's link to r1_2.K,
 * then sends a TrackEvent built from the ad's name and 6.
 */
package app.reader.callbacks

import android.view.View
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.ui.reader.StreamReaderActivity
import com.google.android.gms.internal.measurement.r1_2
import event.TrackEvent

class AdClickHandler(
    private val activity: StreamReaderActivity,
    private val entity: ImageAdEntity,
    private val side: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (side) {
            0 -> {
                r1_2.K(activity, entity.link)
                TrackEvent(entity.name, 6).send()
            }
            else -> {
                r1_2.K(activity, entity.link)
                TrackEvent(entity.name, 6).send()
            }
        }
    }
}
