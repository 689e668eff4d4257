/*
 * Carries one deferred action, chosen by kind, against target using an int index and a value.
 * Kinds cover an adapter result, an update-dialog progress label, media3 and exoplayer2 listener
 * and DRM event dispatch, and activity-result delivery through l_2. Every branch casts target and
 * value to the types it expects, so a mismatched kind throws ClassCastException.
 */
package app.task

import T0.e_2
import android.content.Intent
import android.content.IntentSender
import android.widget.TextView
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import app.ad.UpdateDialogFragment
import app.progress.ProgressNotifier
import c.l_2
import e.d_2
import kotlin.jvm.internal.v_2
import ui.binding.ProgressLayoutBinding
import java.util.concurrent.CopyOnWriteArraySet

class TaskRunnable(
    val target: Any?,
    val index: Int,
    val value: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Takes value before index but fills the same fields, so call sites can use either argument
     * order.
     */
    constructor(target: Any?, value: Any?, index: Int, kind: Int) : this(target, index, value, kind)

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 passes index and value unchanged to the adapter's callback.
                val adapter = target as CollectAdapter
                val result = value
                adapter.callback.onResult(index, result)
            }

            1 -> {
                val notifier = target as ProgressNotifier
                val event = value as v_2
                val listener = notifier.listener
                // Percentage is event.a * 100 / index, truncated to Int. For example, a = 30 and
                // index = 120 gives 25.
                val i = (event.a * 100 / index).toInt()
                val fragment = listener as UpdateDialogFragment
                // Throws if the binding is null. The label is the string resource followed by the
                // percentage and "%".
                val binding = fragment.binding!!
                ((binding.progressLayout as ProgressLayoutBinding).progressText as TextView).text =
                    fragment.getString(2131952173) + i + "%"
            }

            // Kind 2 hands the set, index and event to media3's ListenerSet.a, and the else branch
            // does the same with exoplayer2 types.
            2 -> {
                val target = target as CopyOnWriteArraySet<*>
                val event = value as ListenerSet.Event<*>
                ListenerSet.a(
                    target,
                    index,
                    event
                )
            }

            // Kind 3 delegates to the media3 dispatcher helper c, and kind 6 delegates to the
            // exoplayer2 helper d with the same argument shape.
            3 -> {
                DrmSessionEventListener.EventDispatcher.c(
                    target as DrmSessionEventListener.EventDispatcher,
                    value as DrmSessionEventListener,
                    index
                )
            }

            4 -> {
                val target = target as l_2
                val result = (value as e_2).a
                // The key is looked up by index in target.a, and a null key ends the work with no
                // effect.
                val key = target.a[index] as String?
                if (key != null) {
                    val info = target.e_3[key] as d_2?
                    // Without a registered callback the result is kept until one is registered
                    if (info?.a == null) {
                        target.g.remove(key)
                        target.f[key] = result
                    } else {
                        val callback = info.a
                        // The callback runs only if the key was present in d. Removing it means a
                        // key's result is delivered at most once.
                        if (target.d.remove(key)) {
                            callback.b(result)
                        }
                    }
                }
            }

            5 -> {
                val target = this.target as l_2
                val exception = this.value as IntentSender.SendIntentException
                // Kind 5 wraps the exception in an intent using the androidx activity-result
                // sender-request action and extra, then passes it to target.a with index and 0.
                val intent =
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            exception
                        )
                target.a(index, 0, intent)
            }

            6 -> {
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.d(
                    target as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher,
                    value as com.google.android.exoplayer2.drm.DrmSessionEventListener,
                    index
                )
            }

            else -> {

                // Reached for every kind outside 0 to 6, including negative values.
                val target = target as CopyOnWriteArraySet<*>
                val event = value as com.google.android.exoplayer2.util.ListenerSet.Event<*>

                com.google.android.exoplayer2.util.ListenerSet.a(target, index, event)

            }
        }
    }
}
