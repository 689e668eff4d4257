package com.google.android.exoplayer2.text

import app.entity.ChapterListItem
import app.entity.CoverEntity
import app.entity.FooterEntity
import app.entity.HeaderEntity
import app.entity.LandscapeAdEntity
import app.entity.MediumAdEntity
import app.entity.NavHeaderEntity
import app.entity.PagerEntity
import app.entity.PortraitAdEntity
import app.entity.SectionEntity
import app.entity.VideoAdSlot
import app.entity.VideoItem
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.g2.app.data.entity.ImageAdEntity

/**
 * The view type of each row of the app's multi-type lists (R8 name): [kind] names the list, and
 * each list maps its row kinds onto the view types its adapter registered.
 * 19 the toggle chips, 20 the main screen's menu, 21 the home feeds (headers, covers, pagers,
 * sections, ads, the footer and cover pages), 22 and 23 the list pages, 26 and 27 the video
 * lists, 28 the plan tabs (all plain plans; 32 is the event plans' type).
 */
class a_2(private val kind: Int) : BaseMultiItemAdapter.OnItemViewTypeListener<Any> {

    override fun onItemViewType(position: Int, list: List<Any>): Int {
        val item = list.getOrNull(position)
        return when (kind) {
            19 -> when (item) {
                is com.g2.app.data.entity.ComicEntity -> 10
                is HeaderEntity -> 11
                else -> 12
            }
            20 -> when (item) {
                is NavHeaderEntity -> 1
                is HeaderEntity -> 2
                else -> 3
            }
            21 -> when (item) {
                is HeaderEntity -> 10
                is PagerEntity -> 12
                is SectionEntity -> 13
                is LandscapeAdEntity -> 14
                is PortraitAdEntity, is ImageAdEntity -> 15
                is FooterEntity, is MediumAdEntity -> 16
                is List<*> -> 18
                else -> 11
            }
            22 -> when (item) {
                is LandscapeAdEntity -> 14
                is FooterEntity, is MediumAdEntity -> 16
                is PortraitAdEntity, is ImageAdEntity -> 15
                is HeaderEntity -> 10
                else -> 11
            }
            23 -> when (item) {
                is CoverEntity -> 11
                is PortraitAdEntity, is ImageAdEntity -> 15
                is LandscapeAdEntity -> 19
                else -> 17
            }
            26 -> when (item) {
                is LandscapeAdEntity -> 14
                is FooterEntity -> 16
                is HeaderEntity -> 10
                is VideoAdSlot, is MediumAdEntity, is PortraitAdEntity -> 22
                else -> 20
            }
            27 -> when (item) {
                is LandscapeAdEntity -> 19
                is VideoAdSlot, is MediumAdEntity, is PortraitAdEntity -> 22
                is VideoItem, is ChapterListItem -> 20
                else -> 21
            }
            // The plan tabs are all shown as plain plans.
            28 -> 31
            else -> 0
        }
    }
}
