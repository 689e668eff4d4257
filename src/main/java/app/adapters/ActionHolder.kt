/*
 * Gives several unrelated callback and helper interfaces one implementation that keeps a single
 * untyped delegate. Each constructor stores a different kind of object in it, and each method
 * casts the delegate to the type that method needs. A method therefore works only on an instance
 * built with the matching constructor; any other instance fails with ClassCastException. For
 * example, the token methods need the map built by the Int constructor's default branch, setError
 * needs kind 12, and the constraint methods need the ImageLayer constructor.
 */
package app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.ToggleButton
import androidx.appcompat.widget.C0_2
import androidx.work.impl.WorkDatabase
import app.analytics.ActionRequest
import app.callbacks.ResultListener
import app.constraints.ConstraintsLog
import app.constraints.NetworkConnectedController
import app.constraints.controllers.BatteryNotLowController
import app.constraints.controllers.ConstraintController
import app.constraints.controllers.StorageNotLowController
import app.constraints.controllers.TrackerController
import app.constraints.trackers.ChannelTracker
import app.constraints.trackers.Tracker
import app.coroutines.CoroutineLauncher
import app.dispatch.DispatchRunnable
import app.entity.CoverEntity
import app.entity.ListEntity
import app.favorite2.ComicListFragment2
import app.favorite2.DeferredItemAction
import app.feed.AuthMode
import app.feed.ConfigRefresher
import app.feed.GuardedInvoke
import app.feed.InvokeActionJob
import app.home.adapter.MultiTypeAdapter
import app.home.adapter.PlanActionListener
import com.facebook.imagepipeline.debug.CloseableReferenceLeakTracker
import app.legacymodes.LegacyModeDispatcher
import app.logging.LogUtil
import app.menu.CallbackQueue
import androidx.appcompat.view.menu.MenuBuilder
import app.menu.ShownMenu
import app.modes.ModeDispatcher
import app.navigation.NavigationListener
import app.references.BitmapReleaser
import app.references.LeakReporter
import app.references.ReferenceHolder
import app.search.tabs.TabbedSearchFragment
import app.selection.ItemSelectedListener
import app.streams.CombinedStream
import app.streams.StateStream
import app.streams.Streams
import app.system.ListNode
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import app.tasks.TaskCompletion
import app.imaging.ImageLayer
import app.ad.MiscUtils2
import app.viewmodel.ViewModelScopes
import androidx.work.Logger
import androidx.work.impl.StartStopToken
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.ui.list.ListActivity
import com.google.android.gms.internal.measurement.r1_2
import v4.BitmapTally

class ActionHolder : ResultListener, C0_2, PlanActionListener, LeakReporter, ItemSelectedListener,
    BitmapReleaser, NavigationListener {
    /**
     * Set exactly once by whichever constructor runs, and never reassigned, so its runtime type
     * fixes which methods of this instance can be called.
     */
    val delegate: Any?

    constructor(cl: Any?) {
        delegate = cl
    }

    constructor(workDatabase: WorkDatabase) {
        delegate = workDatabase
    }

    constructor(kind: Int) {
        delegate = when (kind) {
            // Kind 3 picks ModeDispatcher on API 28 and up and LegacyModeDispatcher below it, both
            // with 26. Kind 11 gives ModeDispatcher(29) and kind 12 gives TaskCompletion. Any
            // other value, for example 0, gives an empty insertion-ordered token map for
            // getOrCreate, removeWork and removeByWorkSpecId.
            3 -> if (Build.VERSION.SDK_INT >= 28) ModeDispatcher(26) else LegacyModeDispatcher(26)
            11 -> ModeDispatcher(29)
            12 -> TaskCompletion()
            else -> LinkedHashMap<WorkGenerationalId, StartStopToken>()
        }
    }

    /**
     * Only checks that the delegate is a CloseableReferenceLeakTracker, throwing ClassCastException otherwise.
     */
    override fun onFinished() {
        (delegate as CloseableReferenceLeakTracker).javaClass
    }

    override fun onFinalized(reference: ReferenceHolder, error: Throwable?) {
        (delegate as CloseableReferenceLeakTracker).javaClass
        // The logged line carries the identity hashes of this holder and the reference, and the
        // value's class name or a placeholder when the value is null. The stack trace is included
        // only when an error was passed; otherwise that part is empty.
        val value = reference.get()
        val valueClass = if (value == null) "<value is null>" else value.javaClass.name
        LogUtil.warn(
            "Fresco",
            "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            valueClass,
            if (error == null) "" else Log.getStackTraceString(error)
        )
    }

    override fun onItemSelected(i: Int, anyModel: Any?) {
        val imageAdEntity = anyModel as ImageAdEntity
        val fragment = delegate as TabbedSearchFragment
        // Passes the ad's link and the fragment's context to r1_2.K, then sends an analytics
        // request built from the fragment's list type, the ad name and 3.
        r1_2.K(fragment.obtainContext(), imageAdEntity.link)
        val listType = fragment.getListType()
        val title = imageAdEntity.name
        val analyticsRequest = ActionRequest(listType, title, 3)
        analyticsRequest.send()
    }

    override fun onRefresh() {
    }

    override fun navigate(mode: AuthMode?, activityTitle: String?) {
        val dataBind = delegate as ListActivity
        // Only LOGGED_OUT (back to the top of the list) and LOGGED_IN (refresh) act. A null or any other mode does nothing.
        when (mode) {
            AuthMode.LOGGED_OUT -> dataBind.showTopList()
            AuthMode.LOGGED_IN -> {
                val baseViewModel = dataBind.getViewModel()
                // Runs ConfigRefresher in the coroutine scope of the activity's view model, so the
                // refresh is tied to that view model's lifetime.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(baseViewModel), null, null, ConfigRefresher(baseViewModel, null), 3)
            }
            else -> return
        }
    }

    override fun onSuccess(result: Any?) {
        (delegate as CastReasonMapper).javaClass
        val windowLayoutInfo = result as Bundle
        MiscUtils2.getIntegerMap(windowLayoutInfo, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES")
    }

    override fun onPlanToggled(
        entity: ListEntity,
        planButton: ToggleButton,
        parentAdapter: MultiTypeAdapter,
        pos: Int
    ) {
        // Only CoverEntity items act; a toggle on any other entity type is ignored.
        val cover = entity as? CoverEntity
        val checked = planButton.isChecked
        if (cover != null) {
            val fragment = delegate as ComicListFragment2
            // Captures the fragment, the cover, the toggle's checked state at this moment, the
            // adapter and the position. The action is wrapped in GuardedInvoke and runs as an
            // InvokeActionJob in the reader view model's scope.
            val action = DeferredItemAction(fragment, cover, checked, parentAdapter, pos, 1)
            val viewModel = fragment.getReaderViewModel()
            val invoke = GuardedInvoke(3, action)
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, InvokeActionJob(invoke, null), 3)
        }
    }

    override fun onPlanSelected(entity: ListEntity) {
        (delegate as ComicListFragment2).onCoverSelected(entity)
    }

    /** Hands the bitmap on and recycles it afterwards. */
    override fun consumeBitmap(result: Any?) {
        val bitmap = result as Bitmap
        try {
            (delegate as BitmapTally).release(bitmap)
        } finally {
            // Recycling sits in finally, so the bitmap is recycled even when release throws;
            // callers must not use the bitmap after this call.
            bitmap.recycle()
        }
    }

    constructor(trackers: ImageLayer) {
        val batteryChargingTracker = trackers.handler as Tracker
        val batteryNotLowTracker = trackers.payload as ChannelTracker
        val storageNotLowTracker = trackers.drawable as Tracker
        val networkStateTracker = trackers.pending as Tracker
        // The network tracker feeds four controllers. listOfNotNull drops the null branch, so the
        // list has seven controllers below API 28 and eight from API 28 on.
        val constraints = listOfNotNull(
            TrackerController(batteryChargingTracker, 0),
            TrackerController(batteryNotLowTracker),
            TrackerController(storageNotLowTracker, 4),
            TrackerController(networkStateTracker, 2),
            TrackerController(networkStateTracker, 3),
            StorageNotLowController(networkStateTracker),
            BatteryNotLowController(networkStateTracker),
            if (Build.VERSION.SDK_INT >= 28) {
                val context = trackers.host as Context
                val manager = context.getSystemService("connectivity") as ConnectivityManager
                NetworkConnectedController(manager)
            } else {
                null
            }
        )
        delegate = constraints
    }

    constructor(text: EditText) {
        delegate = ListNode(text)
    }

    /**
     * Clears pending callbacks and, if the menu is shown, posts a runnable for the following
     * shown menu 200 ms later, tagged with the menu.
     */
    override fun c(menu: MenuBuilder, item: MenuItem) {
        val queue = delegate as CallbackQueue
        val handler = queue.handler
        // A null token removes every pending callback and message on this handler, including ones
        // tagged by earlier calls, before anything new is posted.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = queue.queue
        var index = -1
        // Finds the menu by identity, not equals. When it is not among the shown menus, the method
        // returns after the handler has already been cleared.
        for (i in 0 until shownMenus.size) {
            if (menu === (shownMenus[i] as ShownMenu).menu) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        // With shown menus [A, B], a call for A passes B and a call for B passes null. The post is
        // tagged with the menu, so d can cancel just this runnable.
        handler.postAtTime(
            DispatchRunnable(
                this,
                if (nextIndex < shownMenus.size) shownMenus[nextIndex] as ShownMenu else null,
                item,
                menu,
                12
            ),
            menu, SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Cancels only the callbacks tagged with this menu and leaves those of other menus pending.
     */
    override fun d(menu: MenuBuilder, item: MenuItem) {
        (delegate as CallbackQueue).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Get-or-create: the first call for an id stores a new token, and later calls with an equal id
     * return that same instance until it is removed.
     */
    fun getOrCreate(workSpecId: WorkGenerationalId): StartStopToken {
        val map = delegate as LinkedHashMap<WorkGenerationalId, StartStopToken>
        var value = map[workSpecId]
        if (value == null) {
            value = StartStopToken(workSpecId)
            map[workSpecId] = value
        }
        return value
    }

    fun removeWork(id: WorkGenerationalId): StartStopToken? {
        // Returns the removed token, or null when the id was not registered.
        return (delegate as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
    }

    fun removeByWorkSpecId(workSpecId: String): List<StartStopToken> {
        val map = delegate as LinkedHashMap<WorkGenerationalId, StartStopToken>
        val trackers = LinkedHashMap<WorkGenerationalId, StartStopToken>()
        // Matches are collected first and removed in a second loop. Removing from the map during
        // the first loop would break the iteration with ConcurrentModificationException.
        for ((key, value) in map) {
            if (key.workSpecId == workSpecId) {
                trackers.put(key, value)
            }
        }
        for (key in trackers.keys) {
            map.remove(key)
        }
        // Covers every generation of the spec id, in insertion order; returns an empty list when
        // none match.
        return trackers.values.toList()
    }

    fun setError(e: Exception) {
        val task = delegate as TaskCompletion
        // Only the first call completes the task: it stores the error, wakes threads waiting on
        // the lock and dispatches callbacks while still holding the lock. Any later call throws
        // after the lock is released.
        synchronized(task.lock) {
            if (!task.completed) {
                task.completed = true
                task.error = e
                (task.lock as java.lang.Object).notifyAll()
                task.dispatchCallbacks()
                return
            }
        }
        throw IllegalStateException("Cannot set the error on a completed task.")
    }

    /** True when no controller reports the work spec as constrained. */
    fun allConstraintsMet(workSpec: WorkSpec): Boolean {
        // Names of the constraining controllers are logged at debug level to show which
        // constraints block the work.
        val filtered = (delegate as ArrayList<ConstraintController>).filter { it.isConstrained(workSpec) }
        if (!filtered.isEmpty()) {
            Logger.get().debug(
                ConstraintsLog.TAG,
                "Work " + workSpec.id + " constrained by " + filtered.joinToString(transform = { it.javaClass.simpleName })
            )
        }
        return filtered.isEmpty()
    }

    fun combineConstraints(workSpec: WorkSpec): StateStream {
        // Keeps only the controllers that have a constraint for this spec and tracks each one on
        // the spec's constraints. The resulting streams are combined into one CombinedStream.
        val filtered = (delegate as ArrayList<ConstraintController>).filter { it.hasConstraint(workSpec) }
        val mutableFlows = filtered.map { it.track(workSpec.constraints) }
        val constraintFlows = mutableFlows.toList().toTypedArray()
        return Streams.wrap(CombinedStream(2, constraintFlows))
    }
}
