/*
 * Runnable that, when run, updates the loading area of one of nine screen types. screenIndex picks
 * the branch, and target is cast to the matching activity or fragment. Each branch follows the
 * same path. When visible is true it sets the message text from content, calls r1_2.X on the
 * container, and calls f() on the animation view only if h_2.j() returns false. When visible is
 * false it calls a() on the animation view and then r1_2.I on the container. The ListActivity
 * constructor pins screenIndex to 4, while other callers must pair screenIndex with a target of
 * the matching type.
 */
package account

import com.g2.app.ui.account.AccountActivity
import com.g2.app.ui.favorite.FavoriteActivity
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.launch.LaunchActivity
import com.g2.app.ui.list.ListActivity
import com.g2.app.ui.member.MemberActivity
import com.g2.app.ui.plan.PlanActivity
import com.g2.app.ui.video.VideoActivity
import com.google.android.gms.internal.measurement.r1_2
import core.AdText
import core.StaticTitleProvider
import app.search.tabs.TabbedSearchFragment

// Shows or hides the loading overlay of a screen; screenIndex tells which kind of screen target is.
class ActivityContentUpdater(
    val visible: Boolean,
    val content: AdText,
    val target: Any,
    val screenIndex: Int,
) : Runnable {
    /**
     * Fixes screenIndex to 4, the ListActivity branch, so these callers cannot pass a mismatched
     * index; its parameter order differs from the primary constructor, with target before content.
     */
    constructor(
        visible: Boolean,
        target: ListActivity,
        content: AdText,
    ) : this(
            visible,
            content,
            target,
            4,
        )

    /**
     * Touches views directly, so it must run on the thread that owns those views, which on Android
     * is the main thread; a target whose type does not match screenIndex fails with
     * ClassCastException at the cast.
     */
    override fun run() {
        // Indices 0 to 7 each select one screen type; any other value, negatives included, falls
        // to the VideoActivity branch.
        when (screenIndex) {
            0 -> {
                // AccountActivity is wrapped in CardOverlayScreen together with its binding, and
                // this branch reads binding.content rather than binding.loading, unlike most other
                // branches.
                val activity = (target as AccountActivity).let { CardOverlayScreen(it, it.binding) }
                if (visible) {
                    // Only a StaticTitleProvider gets the extra r1_2.E call on the message view;
                    // any other AdText goes straight to setting the text.
                    when (content) {
                        is StaticTitleProvider -> {
                            r1_2.E(activity.binding.content.messageText)
                        }
                    }

                    // The text is assigned before r1_2.X runs on the container, so the new message
                    // is already in place at that call.
                    activity.binding.content.messageText.text = content.asString(activity)

                    r1_2.X(activity.binding.content.container)
                    // f() is called only while h_2.j() returns false, so a repeated run with
                    // visible true does not call f() again once j() reports true.
                    if (!activity.binding.content.animationView.h_2.j()) {
                        activity.binding.content.animationView.f()
                    }
                } else {
                    // The hide path reverses the show order: a() on the animation view first, then
                    // r1_2.I on the container.
                    activity.binding.content.animationView.a()
                    r1_2.I(activity.binding.content.container)
                }
            }
            // Same steps as branch 0, but on the activity's own binding.loading with no wrapper.
            1 -> {
                val activity : FavoriteActivity = target as FavoriteActivity
                if (visible) {
                    when (content) {
                        is StaticTitleProvider -> {
                            r1_2.E(activity.binding.loading.messageText)
                        }
                    }

                    activity.binding.loading.messageText.text = content.asString(activity)

                    r1_2.X(activity.binding.loading.container)
                    if (!activity.binding.loading.animationView.h_2.j()) {
                        activity.binding.loading.animationView.f()
                    }
                } else {
                    activity.binding.loading.animationView.a()
                    r1_2.I(activity.binding.loading.container)
                }
            }
            2 -> {
                val activity : IntroActivity = target as IntroActivity
                if (visible) {
                    when (content) {
                        is StaticTitleProvider -> {
                            r1_2.E(activity.binding.loading.messageText)
                        }
                    }

                    activity.binding.loading.messageText.text = content.asString(activity)

                    r1_2.X(activity.binding.loading.container)
                    if (!activity.binding.loading.animationView.h_2.j()) {
                        activity.binding.loading.animationView.f()
                    }
                } else {
                    activity.binding.loading.animationView.a()
                    r1_2.I(activity.binding.loading.container)
                }
            }
            3 -> {
                // LaunchActivity shares branch 0's CardOverlayScreen wrapping and its
                // binding.content path.
                val activity = (target as LaunchActivity).let { CardOverlayScreen(it, it.binding) }
                if (visible) {
                    when (content) {
                        is StaticTitleProvider -> {
                            r1_2.E(activity.binding.content.messageText)
                        }
                    }

                    activity.binding.content.messageText.text = content.asString(activity)

                    r1_2.X(activity.binding.content.container)
                    if (!activity.binding.content.animationView.h_2.j()) {
                        activity.binding.content.animationView.f()
                    }
                } else {
                    activity.binding.content.animationView.a()
                    r1_2.I(activity.binding.content.container)
                }
            }
            4 -> {
                val activity : ListActivity = target as ListActivity
                if (visible) {
                    // Unlike every other branch, this one has no StaticTitleProvider check, so
                    // r1_2.E is never called here even when content is that type.
                    activity.binding.loading.messageText.text = content.asString(activity)

                    r1_2.X(activity.binding.loading.container)
                    if (!activity.binding.loading.animationView.h_2.j()) {
                        activity.binding.loading.animationView.f()
                    }
                } else {
                    activity.binding.loading.animationView.a()
                    r1_2.I(activity.binding.loading.container)
                }
            }
            5 -> {
                val activity : MemberActivity = target as MemberActivity
                if (visible) {
                    when (content) {
                        is StaticTitleProvider -> {
                            r1_2.E(activity.binding.loading.messageText)
                        }
                    }

                    activity.binding.loading.messageText.text = content.asString(activity)

                    r1_2.X(activity.binding.loading.container)
                    if (!activity.binding.loading.animationView.h_2.j()) {
                        activity.binding.loading.animationView.f()
                    }
                } else {
                    activity.binding.loading.animationView.a()
                    r1_2.I(activity.binding.loading.container)
                }
            }
            6 -> {
                val activity : PlanActivity = target as PlanActivity
                if (visible) {
                    when (content) {
                        is StaticTitleProvider -> {
                            r1_2.E(activity.binding.loading.messageText)
                        }
                    }

                    activity.binding.loading.messageText.text = content.asString(activity)

                    r1_2.X(activity.binding.loading.container)
                    if (!activity.binding.loading.animationView.h_2.j()) {
                        activity.binding.loading.animationView.f()
                    }
                } else {
                    activity.binding.loading.animationView.a()
                    r1_2.I(activity.binding.loading.container)
                }
            }
            7 -> {
                // binding is asserted with !! on each access, so a run while it is null throws
                // NullPointerException at the first access.
                val fragment : TabbedSearchFragment = target as TabbedSearchFragment
                if (visible) {
                    when (content) {
                        is StaticTitleProvider -> {
                            r1_2.E(fragment.binding!!.loading.messageText)
                        }
                    }

                    // The fragment is not a Context, so the text is resolved against
                    // requireContext(), which throws IllegalStateException if the fragment is not
                    // attached.
                    fragment.binding!!.loading.messageText.text = content.asString(fragment.requireContext())

                    r1_2.X(fragment.binding!!.loading.container)
                    if (!fragment.binding!!.loading.animationView.h_2.j()) {
                        fragment.binding!!.loading.animationView.f()
                    }
                } else {
                    fragment.binding!!.loading.animationView.a()
                    r1_2.I(fragment.binding!!.loading.container)
                }
            }
            else -> {
                // Fallback for every screenIndex outside 0 to 7; a target that is not a
                // VideoActivity fails the cast here.
                val activity : VideoActivity = target as VideoActivity
                if (visible) {
                    when (content) {
                        is StaticTitleProvider -> {
                            r1_2.E(activity.binding.loading.messageText)
                        }
                    }

                    activity.binding.loading.messageText.text = content.asString(activity)

                    r1_2.X(activity.binding.loading.container)
                    if (!activity.binding.loading.animationView.h_2.j()) {
                        activity.binding.loading.animationView.f()
                    }
                } else {
                    activity.binding.loading.animationView.a()
                    r1_2.I(activity.binding.loading.container)
                }
            }
        }
    }
}
