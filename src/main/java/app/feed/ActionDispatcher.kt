/*
 * Turns a two-argument call into one of several actions, chosen by kind, and casts target and both
 * arguments to the types that branch expects. Kind 1 finds the earliest match of any string in a
 * list, and kind 2 finds the first of a set of chars. Both return the match position and its
 * length, or null. Kind 3 folds one coroutine context element into a running count while checking
 * flow emissions. The other kinds pass a visibility flag, and sometimes a state value, on to a
 * callback holder, fragment, animation view or activity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feed

import android.support.v4.media.session.y_2
import app.text.EmptyStringValue
import app.text.StringValue
import android.app.Activity
import app.ui.anim.LoadingAnimationListener
import app.ui.member.LoadingRunnable
import app.member.ui.MemberListFragment
import app.ui.pages.MemberPageFragment
import app.ui.pages.MemberTabFragment
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.g2.app.ui.member.MemberActivity
import com.g2.app.ui.search.SearchActivity
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
public class ActionDispatcher(
    public final val kind: Int,
    public final val target: Any?,
) : (Any?, Any?) -> Any? {

    public constructor(view: LottieAnimationView, config: Activity) : this(5, view)

    /**
     * Any kind outside 0 to 7 reaches the else branch, which treats target as a SearchActivity, so
     * a target of the wrong type throws ClassCastException there.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (this.kind) {
        0 -> {
            val callbacks = this.target as y_2
            (callbacks.b as Function2<Any?, Any?, Any?>).invoke(p0 as Boolean, p1 as StringValue)
            Unit
        }
        1 -> { // indexOf: search collection from startIndex
            val seq = p0 as CharSequence; val start = p1 as Int
            @Suppress("UNCHECKED_CAST") val col = this.target as List<String>
            // With a single string, plain indexOf is enough, and a miss returns -1, which becomes
            // null.
            val found: Pair<Int, String>? = if (col.size == 1) {
                val string = col.single()
                val index = seq.indexOf(string, start, false)
                if (index >= 0) Pair(index, string) else null
            } else {
                // earliest position at which any of the strings starts
                val indices = start.coerceAtLeast(0)..seq.length
                var match: Pair<Int, String>? = null
                if (seq is String) {
                    for (index in indices) {
                        val string = col.firstOrNull { it.regionMatches(0, seq, index, it.length, false) }
                        if (string != null) {
                            match = Pair(index, string)
                            break
                        }
                    }
                } else {
                    for (index in indices) {
                        val string = col.firstOrNull { it.regionMatches(0, seq, index, it.length, false) }
                        if (string != null) {
                            match = Pair(index, string)
                            break
                        }
                    }
                }
                match
            }
            // The caller gets the index and the length of the matched string, not the string
            // itself.
            found?.let { Pair(it.first, it.second.length) }
        }
        2 -> { // indexOf: search chars from startIndex
            val seq = p0 as CharSequence; val start = p1 as Int
            val chars = this.target as CharArray
            // The search is case-sensitive, and a hit always reports a width of 1.
            val i = seq.indexOfAny(chars, start, false)
            if (i >= 0) Pair(i, 1) else null
        }
        3 -> { // verify the flow emission invariant at emit time
            val collector = this.target as SafeCollector<*>
            // p0 carries the count so far, and the updated count is the return value.
            var n = p0 as Int
            val element = p1 as CoroutineContext.Element
            val key = element.key
            val collectElement = collector.collectContext[key]

            // Jobs are not compared by identity. They are compared by walking up the emitting
            // job's parents.
            if (key === Job) {
                val exp = collectElement as Job?
                // walk up through scope coroutines to the collecting job or the first other job
                var job: Job? = element as Job
                var actualEmittingJob: Job? = null
                while (job != null) {
                    // Scope coroutines are skipped, so emitting from inside coroutineScope still
                    // counts as the collector's own job.
                    if (job === exp || job !is ScopeCoroutine<*>) {
                        actualEmittingJob = job
                        break
                    }
                    // A null parentHandle ends the walk, and then actualEmittingJob stays null.
                    job = job.parentHandle?.parent
                }

                // A mismatch throws IllegalStateException with this message.
                check(actualEmittingJob === exp) {
                    "Flow invariant is violated:" +
                    "\n\t\tEmission from another coroutine is detected." +
                    "\n\t\tChild of $actualEmittingJob, expected child of $exp." +
                    "\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." +
                    "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                }
                // A Job is counted only when the collecting context has one, so two contexts
                // without a Job add nothing for it.
                if (exp != null) n++
            } else if (element !== collectElement) {
                // An element that differs by identity replaces the count with Int.MIN_VALUE, which
                // later increments leave far below any real count.
                n = Int.MIN_VALUE
            } else {
                n++
            }
            n
        }
        4 -> {
            val t = this.target as MemberListFragment
            val visible = p0 as Boolean
            // Nothing is posted unless t.r() is true, and the runnable then runs on the activity's
            // UI thread. The hard cast throws if the host is not a MemberActivity.
            if (t.r()) {
                val a = t.activity as MemberActivity
                a.runOnUiThread(LoadingRunnable(visible, EmptyStringValue, a, 5))
            }
            Unit
        }
        5 -> {
            val t = this.target as LottieAnimationView
            if (p0 as Boolean) {
                t.f()
            } else {
                // A false flag adds a listener to the animator reached through h_2.b, instead of
                // calling f().
                t.h_2.b.addListener(
                    LoadingAnimationListener(t)
                )
            }
            Unit
        }
        6 -> {
            val t = this.target as MemberPageFragment
            val visible = p0 as Boolean
            val state = p1 as StringValue
            if (t.r()) {
                // Unlike kinds 4 and 7, this uses a safe cast, so a host that is not a
                // MemberActivity just skips the update.
                val a = t.activity as? MemberActivity
                if (a != null) a.runOnUiThread(LoadingRunnable(visible, state, a, 5))
            }
            Unit
        }
        7 -> {
            val t = this.target as MemberTabFragment
            val visible = p0 as Boolean
            if (t.r()) {
                val a = t.activity as MemberActivity
                a.runOnUiThread(LoadingRunnable(visible, EmptyStringValue, a, 5))
            }
            Unit
        }
        else -> {
            val t = this.target as SearchActivity
            val visible = p0 as Boolean
            // The flag decides which of two r1_2 calls is applied to the suggestWordLoading
            // shimmer view.
            val v: ShimmerFrameLayout = t.binding.suggestWordLoading
            if (visible) r1_2.X(v) else r1_2.E(v)
            Unit
        }
    }
}
