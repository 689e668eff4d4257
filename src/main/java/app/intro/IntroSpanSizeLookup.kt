/*
 * Gives grid span sizes for the intro screen's two adapters, with the base class built from 3 and
 * false. Kind 0 sizes the entry adapter's items, and any other kind sizes the comic adapter's
 * rows.
 */
package app.intro

import S2.b_2
import app.entity.ActionEntry
import app.entity.CoverEntity
import app.entity.EmptyEntry
import app.entity.IntroEntry
import app.entity.LinkEntry
import app.entity.ListEntity
import app.entity.MediumAdEntity
import app.entity.PlaceholderEntry
import app.entity.PortraitAdEntity
import com.g2.app.ui.intro.IntroActivity

class IntroSpanSizeLookup(
    private val activity: IntroActivity,
    private val kind: Int,
) : b_2(3, false) {
    override fun n(position: Int): Int {
        when (kind) {
            0 -> {

                val entry = activity.entryAdapter.a[position] as IntroEntry
                return when (entry) {
                    // Empty and action entries take 1 span and links take 4. The when has no else
                    // branch, so adding an IntroEntry subtype breaks compilation here.
                    EmptyEntry, is ActionEntry -> 1
                    is LinkEntry -> 4
                }
            }

            else -> return try {

                // Covers, placeholders and portrait ads take 2 and medium ads take 3; any other
                // item, a null item or an out-of-range index gives -1.
                val entity = activity.comicAdapter.a[position] as ListEntity?
                if (entity is CoverEntity || entity is PlaceholderEntry) {
                    2
                } else if (entity is MediumAdEntity) {
                    3
                } else if (entity is PortraitAdEntity) {
                    2
                } else {
                    -1
                }
            } catch (e: IndexOutOfBoundsException) {
                -1
            }
        }
    }
}
