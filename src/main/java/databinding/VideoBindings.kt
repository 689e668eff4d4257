package databinding

import android.view.View

/*
 * The video screen's parts as VideoActivityActions and VideoActivityCheckListener read them (each
 * field is cast to its view there).
 */

/**
 * The video's header: [introOrLikeButton] the like toggle (video_toggle_like), [title],
 * [adsOrUpdateTime] the update time, [tagList] the tags and [plansOrTagsToggle] the toggle that
 * expands them (tags_toggle).
 */
class LayoutBinding(
    @JvmField val root: View,
    @JvmField val introOrLikeButton: Any,
    @JvmField val title: Any,
    @JvmField val adsOrUpdateTime: Any,
    @JvmField val tagList: Any,
    @JvmField val plansOrTagsToggle: Any,
)

/** The plan panel: its [container] and the plan list. */
class PlansBinding(
    @JvmField val container: Any,
    @JvmField val list: Any,
)
