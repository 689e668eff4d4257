package video

import android.content.Context
import android.widget.Toast
import app.common.Event
import app.entity.LandscapeAdEntity
import app.entity.PayEntity
import app.feed.PlanViewModel
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.gms.internal.measurement.r1_2
import util.AppUtils

/*
 * The members the video screen's callbacks read, under the names they use.
 */

/** Hands a new list to a list adapter (BRVAH's submitList), whatever the list's element type. */
@Suppress("UNCHECKED_CAST")
internal fun BaseQuickAdapter<Any, *>.submitList(list: List<*>?) = submitList(list as List<Any>?)

/** Shows [title] as a short message. */
internal fun r1_2.N(context: Context, title: app.ui.Title) {
    Toast.makeText(context, title.resolve(context), Toast.LENGTH_SHORT).show()
}

/** The video cover's loading options: centre-cropped. */
internal fun AppUtils.loadVideoImage(builder: RequestBuilder<*>) {
    builder.centerCrop()
}

/** The value a one-time event carries (the loaded video's detail). */
internal val Event<*>.data: Any? get() = content

/** A landscape ad's name as its click reports it: its title. */
internal val LandscapeAdEntity.name: String get() = title

/** The payment methods of plan [position] of the plan panel. */
@Suppress("UNCHECKED_CAST")
internal fun PlanViewModel.getPayEntities(position: Int): List<PayEntity> = getFeatures(position) as List<PayEntity>
