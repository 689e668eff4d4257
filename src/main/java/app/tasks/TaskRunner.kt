/*
 * Runs one of many unrelated actions on a single target object, chosen by an integer id when the
 * runnable is built, so one Runnable class can be posted to handlers and executors for every case.
 * Each call to run() casts the target to the type its case expects and then calls it, writes a
 * field, or schedules further work. The runner keeps no state beyond its two fields; any state
 * that persists lives in the targets, such as the semantics snapshots, the pending-key mark, the
 * start flag and the locale flag. Because each case has its own work, the order rules and edge
 * cases sit with each case below.
 */
package app.tasks

import app.activity.HaulierTask
import app.activity.PendingRunnableHolder
import app.banner.BannerViewHolder
import app.ad.CacheWriter
import app.callbacks.CallbackTask
import app.capture.SemanticsChangeTracker
import app.collection.DragTargetIterator
import app.coroutines.CoroutineLauncher as ClickListener
import kotlinx.coroutines.Job
import app.dialog.BaseDialogFragment
import app.dispatch.AdButton
import app.dispatch.AdFragment
import app.dispatch.DispatchTask
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import app.functions.Invokable
import app.io.StreamUtils
import app.locale.LocaleSet
import app.locale.PlatformLocaleList
import app.semantics.PropertyHolder
import app.semantics.PropertyKeys
import app.storage.PendingKeysWriter
import app.sync.AdDialogData
import app.sync.ObserverRegistry
import androidx.compose.ui.text.AnnotatedString
import app.ui.ApiCallSource
import app.ui.MeasureOwner
import app.ui.SemanticsSnapshot
import app.util.CollectionUtils
import app.work.WorkRunner
import androidx.appcompat.app.B_2
import androidx.appcompat.app.l_2
import androidx.appcompat.app.m_2
import androidx.appcompat.app.o_2
import compose.platform.ComposePositionOwner as AndroidComposeView
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.viewpager2.widget.ViewPager2
import com.g2.banner.indicator.BaseDotsIndicator
import com.g2.banner.indicator.DotsIndicator
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.protobuf.A0_2
import com.microsoft.clarity.e.Q_2
import com.microsoft.clarity.f.M_2
import com.microsoft.clarity.f.q_2
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Trace
import android.view.MotionEvent

/**
 * The target must match the type that the chosen taskId casts it to, or run() throws on the cast.
 * A null target throws for every id from 0 to 28. Any other id, including a negative one, treats
 * the target as a nullable Job: it cancels the Job, or does nothing when the target is null.
 */
class TaskRunner(val taskId: Int, val target: Any?) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> Q_2.a(target as Q_2)
            1 -> M_2.a(target as M_2)
            2 -> q_2.b(target as q_2)
            3 -> (target as AdFragment).currentIndex = -1
            4 -> (target as AdButton).reset()
            // Runs only while the tracker is active. It first checks added and removed nodes
            // against the old root snapshot. It then reports text changes per node against the
            // previous snapshots, and only after that rebuilds every snapshot from the current
            // nodes.
            5 -> with(target as SemanticsChangeTracker) {
                val active = isActive()
                val snapshots = previousSnapshots
                val composeView = view
                if (active) {
                    composeView.s(true)
                    // Both checks must read rootSnapshot before it is replaced at the end of this
                    // case, since they compare the live tree with the last recorded one.
                    checkAddedNodes(composeView.semanticsOwner.a(), rootSnapshot)
                    checkRemovedNodes(composeView.semanticsOwner.a(), rootSnapshot)
                    val nodes = currentNodes()
                    val nodeKeys = nodes.keys
                    val metadata = nodes.metadata
                    // With fewer than two metadata words, lastGroup is negative and the text pass
                    // is skipped entirely.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Each metadata word covers eight slots; skip groups with no occupied slot
                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // For a group before the last one, group - lastGroup is negative,
                                // its inverse is non-negative, and the shift gives 0, so 8 slots
                                // are scanned. At group == lastGroup the inverse of 0 is -1, the
                                // shift gives 1, and only 7 slots are scanned.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot is occupied when its control byte is below 0x80
                                    if ((slots and 0xffL) < 128L) {
                                        val key = nodeKeys[(group shl 3) + slot]
                                        // previous is null for a key that had no snapshot on the
                                        // last pass, which sends the new-node branch below.
                                        val previous = snapshots.get(key) as SemanticsSnapshot?
                                        val current = nodes.get(key) as ApiCallSource?
                                        val node: PropertyHolder? = current?.node
                                        // A key found through the metadata but with no node aborts
                                        // the whole pass before snapshots.clear(). The old
                                        // snapshots, rootSnapshot and changesPending are then left
                                        // as they were.
                                        if (node == null) {
                                            CacheWriter.fail("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val id = node.id
                                        val properties = node.properties
                                        val values = properties.map
                                        // A node with no earlier snapshot reports its text
                                        // unconditionally. If the TEXT list is missing or empty,
                                        // firstOrNull yields null, and Kotlin's null.toString()
                                        // sends the string "null".
                                        if (previous == null) {
                                            for (entry in properties) {
                                                val textKey = PropertyKeys.TEXT
                                                if (entry.key == textKey) {
                                                    val list = values[textKey] as List<*>?
                                                    sendTextChanged(
                                                        id,
                                                        (if (list != null) CollectionUtils.firstOrNull(list) as AnnotatedString? else null).toString()
                                                    )
                                                }
                                            }
                                        } else {
                                            for (entry in properties) {
                                                val textKey = PropertyKeys.TEXT
                                                if (entry.key == textKey) {
                                                    val oldList = previous.properties.map[textKey] as List<*>?
                                                    val oldText = if (oldList != null) CollectionUtils.firstOrNull(oldList) as AnnotatedString? else null
                                                    val newList = values[textKey] as List<*>?
                                                    val newText = if (newList != null) CollectionUtils.firstOrNull(newList) as AnnotatedString? else null
                                                    // Compares old and new first text values with
                                                    // equals, so the new text is sent only when it
                                                    // differs. A change from text to no text also sends
                                                    // "null".
                                                    if (oldText != newText) sendTextChanged(id, newText.toString())
                                                }
                                            }
                                        }
                                    }
                                    // Moves the next slot's control byte into the low eight bits
                                    // for the occupancy test.
                                    slots = slots shr 8
                                }
                                // Only the last group can give fewer than 8 slots, so this break
                                // ends the scan after it.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }

                    // The snapshots are cleared only after the comparison pass, because that pass
                    // reads the previous values.
                    snapshots.clear()
                    val latestNodes = currentNodes()
                    val latestKeys = latestNodes.keys
                    val latestValues = latestNodes.values
                    val latestMetadata = latestNodes.metadata
                    val lastLatestGroup = latestMetadata.size - 2
                    if (lastLatestGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = latestMetadata[group]
                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastLatestGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = latestKeys[index]
                                        val entry = latestValues[index] as ApiCallSource
                                        // Each snapshot stores the node together with the result
                                        // of a fresh currentNodes() call made for that entry.
                                        snapshots.set(key, SemanticsSnapshot(entry.node, currentNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastLatestGroup) {
                                break
                            }
                            group++
                        }
                    }

                    rootSnapshot = SemanticsSnapshot(composeView.semanticsOwner.a(), currentNodes())
                    // The pending flag is cleared only when the whole pass finishes. An inactive
                    // tracker or an exception leaves it as it was.
                    changesPending = false
                }
            }

            6 -> {
                val registry = target as ObserverRegistry
                val hasObservers = registry.activeCount > 0
                // compareAndSet runs before the observer check. The first run therefore claims the
                // start flag even when activeCount is 0. While the flag stays set, later runs
                // launch nothing.
                if (registry.started.compareAndSet(false, true) && hasObservers) {
                    ClickListener.launch(registry.host.scope(), registry.launchContext, null, AdDialogData(registry, null), 2)
                }
            }
            7 -> {
                val writer = target as PendingKeysWriter
                // Clearing the scheduled task first lets a new write be scheduled while this one
                // is in flight.
                writer.pendingTask.set(null)
                // Under the writer's lock, a marked key set is copied with toMap and the mark is
                // cleared. The map returned here is a copy that later edits to the held reference
                // do not change.
                val map = synchronized(writer) {
                    if (writer.keys.isMarked) {
                        val keysMap = writer.keys.reference.toMap()
                        val keys = writer.keys
                        // Keeps the same reference and only drops the mark, so a second run with
                        // no new edits finds it unmarked and writes nothing.
                        keys.set(keys.reference, false)
                        keysMap
                    } else {
                        null
                    }
                }
                // The write happens outside the lock. A null map means there was nothing marked to
                // write.
                if (map != null) {
                    val owner = writer.owner
                    (owner.store as BaseDialogFragment).write(owner.name, map, writer.kind)
                }
            }
            8 -> {
                val runner = target as WorkRunner
                val executor = runner.executor
                // Hands the runner to its serial executor wrapped in a new DispatchTask, so that
                // work runs in order with other tasks on that executor.
                val task = DispatchTask(15, runner)
                (executor as SerialExecutor).execute(task)
            }
            9 -> callDeclared(target as CarouselLayoutManager, CarouselLayoutManager::class.java, "refreshKeylineState")
            10 ->
                (target as AndroidComposeView).run {
                    N0 = false
                    // The stored event must be present (!! throws otherwise) and must be a hover
                    // exit; error() throws IllegalStateException for any other action.
                    val event = H0_3!!
                    if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                        error("The ACTION_HOVER_EXIT event was not cleared.")
                    }
                    E(event)
                }

            11 -> (target as Invokable).invoke()
            12 -> {
                val owner = target as MeasureOwner
                // Each trace section is closed in a finally block, so begin and end stay paired
                // even when the traced call throws.
                Trace.beginSection("measureAndLayout")
                try {
                    owner.view.s(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reached only if both traced calls returned normally; an exception leaves the
                // flag set.
                owner.semanticsCheckPending = false
            }
            13 -> {
                val context = target as Context
                val sdk = Build.VERSION.SDK_INT
                // Below API 33 only the final flag assignment happens.
                if (sdk >= 33) {
                    val name = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // The value 1 is PackageManager's enabled state. Once the component has been
                    // enabled by this case, later runs skip the locale step.
                    if (context.packageManager.getComponentEnabledSetting(name) != 1) {
                        val locales: LocaleSet
                        if (sdk >= 33) {
                            // Find the locale manager through the first delegate that still has a context
                            var localeManager: Any? = null
                            val iterator = DragTargetIterator(o_2.g_3)
                            while (iterator.hasNext()) {
                                // Skips entries whose weak reference has been cleared; delegates
                                // whose k is null are passed over too.
                                val delegate = (iterator.next() as WeakReference<*>).get() as o_2? ?: continue
                                val delegateContext = (delegate as B_2).k
                                if (delegateContext != null) {
                                    // "locale" is the system service name for the locale manager;
                                    // the first delegate with a context supplies it.
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            if (localeManager != null) {
                                val list: LocaleList = m_2.a(localeManager)
                                locales = LocaleSet(PlatformLocaleList(list))
                            } else {
                                // With no live delegate context, the locale set is empty, which
                                // leads into the restore step below.
                                locales = LocaleSet.EMPTY
                            }
                        } else {
                            locales = o_2.c ?: LocaleSet.EMPTY
                        }
                        // Stored tags are applied to the locale service only when no locales were
                        // found, so locales already present are not overwritten.
                        if (locales.locales.isEmpty()) {
                            val tags = androidx.core.app.d_2.e(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                m_2.b(systemService, l_2.a(tags))
                            }
                        }
                        // Enables the component with flag 1, which is PackageManager's
                        // don't-kill-app flag, so the app keeps running.
                        context.packageManager.setComponentEnabledSetting(name, 1, 1)
                    }
                }
                // Set on every run of this case, at any API level and whether or not the component
                // was already enabled.
                o_2.f = true
            }
            14 -> {
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val handler: Handler = androidx.core.app.c_2.g
                    val relaunchMethod: Method? = androidx.core.app.c_2.f
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 recreate() is called directly.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // API 26 and 27 pass only when the relaunch method was found, and every
                        // level also needs e or d to be non-null. Otherwise the code drops to the
                        // plain recreate() at the end.
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                            && (androidx.core.app.c_2.e != null || androidx.core.app.c_2.d != null)
                        ) {
                            try {
                                val token = androidx.core.app.c_2.c.get(activity)
                                // A missing token or receiver falls through to the plain
                                // recreate() below.
                                if (token != null) {
                                    val receiver = androidx.core.app.c_2.b.get(activity)
                                    if (receiver != null) {
                                        val application: Application = activity.application
                                        val callbacks = androidx.core.app.b_2(activity)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        // The lifecycle callbacks are registered, and a task using
                                        // them is posted before the recreate. A second task is
                                        // posted in the finally block, so it is queued whether the
                                        // recreate succeeds or throws.
                                        handler.post(CallbackTask(callbacks, token, 4))
                                        // API 26 and 27 relaunch through reflection instead of recreate()
                                        val useRelaunch = sdk == 26 || sdk == 27
                                        try {
                                            if (useRelaunch) {
                                                // relaunchMethod cannot be null here, since the
                                                // outer condition admits API 26 and 27 only when it
                                                // is non-null.
                                                relaunchMethod!!.invoke(receiver, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(CallbackTask(application, callbacks, 5))
                                        }
                                        // Returns so the fallback recreate() below does not run a
                                        // second time after a normal pass through this path.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // Reached when the reflective path is not available, fails a lookup, or
                        // throws.
                        activity.recreate()
                    }
                }
            }
            15 -> callDeclared(target as DefaultAnalyticsCollector, DefaultAnalyticsCollector::class.java, "releaseInternal")
            16 -> callDeclared(target as SsMediaSource, SsMediaSource::class.java, "startLoadingManifest")
            17 -> callDeclaredStatic(AdsMediaSource::class.java, "d", target as AdsMediaSource)
            18 -> {
                val holder = target as PendingRunnableHolder
                val pending = holder.pendingRunnable
                if (pending != null) {
                    pending.run()
                    // The holder is cleared only after run() returns. If the runnable throws, it
                    // stays set.
                    holder.pendingRunnable = null
                }
            }
            19 ->
                HaulierTask.syncTask(target as HaulierTask)

            20 -> StreamUtils.close(target as ByteArrayInputStream)
            21 -> (target as com.airbnb.lottie.D_2).d()
            22 -> callDeclared(target as com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector, com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector::class.java, "releaseInternal")
            23 -> (target as A0_2).u(true)

            24 -> (target as com.google.android.material.textfield.c_2).t(true)
            25 -> {
                val dropdown = target as com.google.android.material.textfield.h
                val popupShowing = dropdown.h.isPopupShowing
                dropdown.t(popupShowing)
                // The same popup-showing state is passed to t and stored in m, so both agree.
                dropdown.m = popupShowing
            }
            // Throws if the layout has no edit text.
            26 -> (target as TextInputLayout).editText!!.requestLayout();
            27 -> (target as com.google.android.material.timepicker.e_2).p()

            28 -> {
                val binding = (target as BannerViewHolder).binding
                val indicator: BaseDotsIndicator = binding.indicator as DotsIndicator
                val viewPager = binding.viewPager as ViewPager2
                // Binds the dots indicator to this holder's pager, with false as the second
                // argument.
                indicator.bindViewPager(viewPager, false)
            }
            else -> (target as Job?)?.cancel(null)
        }
    }
}
