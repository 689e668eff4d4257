/*
 * Handles the video screen's callbacks, with the constructor's kind choosing which one runs. Each
 * branch casts the argument to what it expects: a URL string, Unit, a DialogContent, a list or an
 * entity. A cast that fails throws ClassCastException. VideoActivityCheckListener builds kinds 5,
 * 6, 7 and 9 when the like toggle changes. Kind 16 binds the intro data once and uses the
 * activity's initDone flag to guard that setup. Kinds 14 and 21 pass an empty list to r1_2.E and
 * send a non-empty one to an adapter. Kinds 19 and 20 sync favorite state with true and false.
 */
package video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.g2.app.R
import com.g2.app.data.entity.VideoAdEntity
import com.g2.app.ui.video.CustomVideoPlayer
import com.g2.app.ui.video.VideoActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.internal.measurement.r1_2

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

import com.chad.library.adapter4.BaseQuickAdapter
import ads.AdFragmentUtils
import common.Title
import databinding.LayoutBinding
import databinding.PlansBinding
import decoration.SpacingItemDecoration
import app.ad.SupportUtils
import app.entity.VideoIntroEntity
import favorites.db.VideoFavoriteEntity
import helper.ViewFinder
import app.home.adapter.MultiTypeAdapter
import app.data.model.DialogContent
import tasks.DeferredAction
import ui.ActivityUtils
import util.AppUtils
import app.feed.AuthMode
import app.feed.StartupContinuation

// Callbacks of the video screen; kind selects which one this instance runs.
class VideoActivityActions(
    val activity: VideoActivity,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val url = p1 as String
                activity.openPlanPage(url)
                return Unit
            }

            1 -> {
                val event = p1 as Unit
                // The argument must be Unit. It is only cast and never used.
                ActivityUtils.handle(activity)
                return Unit
            }

            2 -> {
                val view = p1 as View
                val videoViewModel = activity.getVideoViewModel()
                val continuation = StartupContinuation(videoViewModel, null)
                // runBlocking blocks the calling thread until the block finishes, so this click
                // waits for the result. The result must be a String, or the cast throws.
                val text = runBlocking(EmptyCoroutineContext, continuation) as String
                r1_2.N(activity, Title(arrayOf<Any>(text), R.string.delete))
                return Unit
            }

            3 -> {
                val payload = p1 as Pair<*, *>
                val videoUrl = payload.first as String
                val playNow = payload.second as Boolean
                // The player is set up with the new URL every time. It starts only when the pair's
                // second value is true, and otherwise stays prepared but idle.
                val videoPlayer = activity.binding.videoPlayer as CustomVideoPlayer
                videoPlayer.setUp(videoUrl, false, "")
                if (playNow) {
                    videoPlayer.startPlayLogic()
                }
                return Unit
            }

            4 -> {
                val content = p1 as DialogContent
                val fragmentManager = activity.supportFragmentManager
                // Kinds 4, 10, 11, 12 and 17 have the same body: they show the DialogContent on
                // the activity's support fragment manager.
                SupportUtils.showContent(fragmentManager, content)
                return Unit
            }

            5 -> {
                p1 as Unit
                // Kinds 5 and 7 differ only in the flag: kind 5 passes true, kind 7 passes false.
                activity.getVideoViewModel().updateFavoriteStatus(true)
                return Unit
            }

            6 -> {
                val event = p1 as Unit
                val toggle = (activity.binding.introOrLikeButton as LayoutBinding).introOrLikeButton as ToggleButton
                // Sets the toggle to the opposite of its current state. Kind 9 does the same.
                toggle.setChecked(!toggle.isChecked())
                return Unit
            }

            7 -> {
                p1 as Unit
                activity.getVideoViewModel().updateFavoriteStatus(false)
                return Unit
            }

            8 -> {
                val advertisement = p1 as VideoAdEntity
                val fragmentManager = activity.supportFragmentManager
                AdFragmentUtils.showAdFragment(fragmentManager, advertisement)
                return Unit
            }

            9 -> {
                p1 as Unit
                val toggle = (activity.binding.introOrLikeButton as LayoutBinding).introOrLikeButton as ToggleButton
                toggle.setChecked(!toggle.isChecked())
                return Unit
            }

            10 -> {
                val content = p1 as DialogContent
                val fragmentManager = activity.supportFragmentManager
                SupportUtils.showContent(fragmentManager, content)
                return Unit
            }

            11 -> {
                val content = p1 as DialogContent
                val fragmentManager = activity.supportFragmentManager
                SupportUtils.showContent(fragmentManager, content)
                return Unit
            }

            12 -> {
                val content = p1 as DialogContent
                val fragmentManager = activity.supportFragmentManager
                SupportUtils.showContent(fragmentManager, content)
                return Unit
            }

            13 -> {
                p1 as Boolean
                // The Boolean is cast but ignored, so the screen restarts whether it is true or
                // false.
                activity.restartMainScreen()
                return Unit
            }

            14 -> {
                val list = p1 as List<*>
                // An empty list passes the ads RecyclerView to r1_2.E and leaves the adapter
                // alone. A non-empty list replaces the adapter's items.
                if (list.isEmpty()) {
                    val adsList = activity.binding.adsOrUpdateTime as RecyclerView
                    r1_2.E(adsList)
                } else {
                    // The cast to BaseQuickAdapter<Any, *> is unchecked, so the list items are not
                    // type-checked here.
                    val contentAdapter = activity.listAdapter.value as BaseQuickAdapter<Any, *>
                    contentAdapter.submitList(list)
                }
                return Unit
            }

            15 -> {
                val source = p1 as String
                activity.openUrl(source)
                return Unit
            }

            16 -> {
                val intro = p1 as VideoIntroEntity
                val favorite = intro.isFavorite
                // Only the first intro delivery builds the screen. Later ones only sync the like
                // toggle. For example, a second delivery with isFavorite false just unchecks it.
                if (activity.initDone) {
                    val toggle = (activity.binding.introOrLikeButton as LayoutBinding).introOrLikeButton as ToggleButton
                    toggle.setChecked(favorite)
                } else {
                    // The flag is set before the setup steps, so the setup is not retried even if
                    // a later step throws.
                    activity.initDone = true
                    val coverUrl = intro.cover
                    // The thumbnail view is created in code and given to the player as its cover
                    // image.
                    val view = ImageView(activity)
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    val requestBuilder = Glide.with(activity).load(coverUrl)
                    AppUtils.loadVideoImage(requestBuilder)
                    // Glide is asked for a fixed size computed by r1_2.y, so the image is not
                    // loaded at full resolution.
                    requestBuilder.override(r1_2.y(330), r1_2.y(220)).into(view)
                    (activity.binding.videoPlayer as CustomVideoPlayer).setThumbImageView(view)
                    ((activity.binding.introOrLikeButton as LayoutBinding).introOrLikeButton as ToggleButton).setChecked(favorite)
                    ((activity.binding.introOrLikeButton as LayoutBinding).title as TextView).setText(intro.title)
                    ((activity.binding.introOrLikeButton as LayoutBinding).adsOrUpdateTime as TextView).setText(intro.updateTime)
                    val tag = intro.tag
                    // With a null tag list, the tag list gets no adapter or decoration and the
                    // tags toggle gets no listener.
                    if (tag != null) {
                        val contentAdapter: BaseQuickAdapter<Any, *> = MultiTypeAdapter(4)
                        // Tag clicks go to VideoItemClickHandler kind 0.
                        ViewFinder.setOnItemClick(contentAdapter, VideoItemClickHandler(activity, 0))
                        ((activity.binding.introOrLikeButton as LayoutBinding).tagList as RecyclerView).setAdapter(contentAdapter)
                        ((activity.binding.introOrLikeButton as LayoutBinding).tagList as RecyclerView).setLayoutManager(
                            FlexboxLayoutManager(activity)
                        )
                        // The same spacing value is passed for both arguments.
                        val itemSpacing = SpacingItemDecoration(r1_2.y(10), r1_2.y(10))
                        ((activity.binding.introOrLikeButton as LayoutBinding).tagList as RecyclerView).addItemDecoration(itemSpacing)
                        // Kind 1 of VideoActivityCheckListener is the tags branch, which expands
                        // and collapses the tag list.
                        val listener = VideoActivityCheckListener(activity, 1)
                        ((activity.binding.introOrLikeButton as LayoutBinding).plansOrTagsToggle as ToggleButton).setOnCheckedChangeListener(
                            listener
                        )
                        // Items are submitted after the adapter and layout manager are attached.
                        // The posted DeferredAction then runs after the next layout pass.
                        contentAdapter.submitList(tag)
                        ((activity.binding.introOrLikeButton as LayoutBinding).tagList as RecyclerView).post(DeferredAction(7, activity))
                    }
                }
                return Unit
            }

            17 -> {
                val content = p1 as DialogContent
                val fragmentManager = activity.supportFragmentManager
                SupportUtils.showContent(fragmentManager, content)
                return Unit
            }

            18 -> {
                val relatedItems = p1 as List<*>
                // Unlike kinds 14 and 21, an empty list is submitted as is.
                activity.getContentAdapter().submitList(relatedItems)
                return Unit
            }

            19 -> {
                val entity = p1 as VideoFavoriteEntity
                // Syncing runs before the update. Kind 20 does the same with false.
                activity.syncFavoriteState(entity, true)
                activity.updateFavoriteState(entity, true)
                return Unit
            }

            20 -> {
                val entity = p1 as VideoFavoriteEntity?
                if (entity != null) {
                    activity.syncFavoriteState(entity, false)
                    activity.updateFavoriteState(entity, false)
                }
                return Unit
            }

            21 -> {
                val plans = p1 as List<*>
                // Same pattern as kind 14: an empty plan list passes the plans container to r1_2.E
                // instead of reaching the adapter.
                if (plans.isEmpty()) {
                    val plansLayout = (activity.binding.plansOrTagsToggle as PlansBinding).container as ConstraintLayout
                    r1_2.E(plansLayout)
                } else {
                    val contentAdapter = activity.relatedAdapter.value as BaseQuickAdapter<Any, *>
                    contentAdapter.submitList(plans)
                }
                return Unit
            }

            else -> {
                // Kind 22 and any unlisted kind land here and open the sign-up view.
                val event = p1 as Unit
                activity.openAccountView(AuthMode.SIGNUP)
                return Unit
            }
        }
    }
}
