package intro

import android.view.View
import app.sync.EnumKind
import com.g2.app.ui.intro.IntroActivity
import content.SeriesType

/**
 * Click on the status text of a series: opens the list of that kind filtered by the series'
 * state, titled with the state's label.
 */
class SeriesClickHandler(
    private val activity: IntroActivity,
    private val kind: EnumKind,
    private val status: SeriesType,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.openList(status.titleRes, kind, status)
    }
}
