/*
 * Implements many small one-argument callbacks in one class, picking the behavior by switchId and
 * reading the single captured value with a cast chosen per case. The cases cover snapshot creation
 * with ids drawn from SnapshotGlobals under its lock, layout placement and alignment-line merging,
 * semantics and drawing hooks, WorkManager queries that turn workspec rows into WorkInfo values, a
 * font cache lookup, and shutdown and cancel hooks. Each case expects specific types for both the
 * argument and captured, and a mismatch throws ClassCastException. Cases run only for their side
 * effects return Unit. Any switchId outside 0 to 24 falls through to cancelling a
 * ListenableFuture.
 */
package app.work.functions

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.res.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.collection.LruCache
import callbacks.DualCaptureFunction
import kotlinx.coroutines.channels.SendChannel
import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectList
import androidx.collection.ScatterSet
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.z1_2
import com.google.common.util.concurrent.ListenableFuture
import converters.WorkTypeConverters
import draw.CanvasHolder
import draw.DrawScope
import font.FontFamilyResolver
import font.TypefaceRequest
import font.TypefaceResult
import androidx.compose.ui.graphics.Canvas
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.t
import layer.GraphicsLayer
import layout.AlignmentLine
import layout.Placeable
import layout.Placement
import measurement.MeasurementApi
import model.SqlQuery
import model.WorkInfoPojo
import model.WorkQuery
import model.WorkSpec
import androidx.compose.ui.Modifier
import node.AlignmentLines
import node.AlignmentOwner
import node.Coordinator
import node.LayoutNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import platform.ApplyScheduler
import platform.FrameCallbackHandler
import platform.LayerHost
import platform.ViewHost
import platform.ViewHostDisposable
import androidx.room.RoomDatabase
import room.RoomSQLiteQuery
import runtime.ChoreographerClock
import runtime.Composition
import androidx.compose.runtime.MutableState
import runtime.Recomposer
import runtime.RecomposerState
import semantics.AccessibilityAction
import semantics.SemanticsConfiguration
import semantics.SemanticsProperties
import semantics.SemanticsSetup
import storage.FinalState
import storage.StorageConnection
import storage.StoreImpl
import strings.StringUtil
import sync.SyncLock
import androidx.compose.ui.node.TraversableNode
import util.ListUtils
import androidx.compose.runtime.collection.MutableVector
import work.Constraints
import androidx.work.Data
import androidx.work.WorkInfo

/**
 * The two secondary constructors fix switchId at 5 and 2. Every other case is chosen by passing
 * switchId directly.
 */
public class SwitchedFunction(
    val switchId: Int,
    val captured: Any) : Function1<Any?, Any?> {

    /**
     * Keeps only ref as captured; root and node are not stored.
     */
    constructor(root: TraversableNode, node: Modifier.Node, ref: t) : this(5, ref)

    /**
     * Wraps a snapshot factory for case 2, which calls it and records the resulting id as open.
     */
    constructor(function: (Any?) -> Any?) : this(2, function)

    override fun invoke(p1: Any?): Any? = when (switchId) {
        // Calls each function in the captured list with the same argument, in list order; an empty
        // list does nothing and still returns Unit.
        0 -> {
            val outer = captured as List<(Any?) -> Any?>
            var i = 0
            val size = outer.size
            while (i < size) {
                outer[i++].invoke(p1)
            }
            Unit
        }
        1 -> {
            val invalid = p1 as IdSet
            // The counter is read and incremented under the global lock, so no two snapshots share
            // an id. The snapshot gets the value before the increment: with nextId 7, the snapshot
            // is 7 and nextId becomes 8.
            val id: Int = synchronized(SnapshotGlobals.lock) {
                SnapshotGlobals.nextId++
            }
            ReadOnlySnapshot(id, invalid, captured as (Any?) -> Any?)
        }
        2 -> this.applyAndStore(p1)
        3 -> this.emitToSession(p1)
        4 -> {
            val context = this.captured as Context
            // Builds the measurement API wrapper around the platform MeasurementManager for the
            // captured context; the argument is not used.
            val manager: MeasurementManager = MeasurementManager.get(context)
            MeasurementApi(manager)
        }
        5 -> {
            // A detached node makes the traversal skip its subtree. An attached node is written
            // into the captured ref and traversal continues, so after a full walk the ref holds
            // the last attached node visited.
            if (!(p1 as Modifier.Node).isAttached) {
                TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            } else {
                val ref = this.captured as t
                ref.a = p1 as Modifier.Node
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        6 -> {
            // Places the one captured placeable within the given placement scope.
            Placement.place(p1 as Placement, captured as Placeable)

            Unit
        }
        7 -> {
            val scope = p1 as Placement
            // Places every captured element in list order; each element must be a Placeable.
            val outer = captured as ArrayList<*>
            var i = 0
            val size = outer.size
            while (i < size) {
                Placement.place(scope, outer[i++] as Placeable)
            }

            Unit
        }
        8 -> {
            // Merges a child owner's alignment lines into the captured lines collection. An owner
            // that is not placed adds nothing.
            val owner = p1 as AlignmentOwner
            val lines = this.captured as AlignmentLines

            if (owner.isPlaced()) {
                // Dirty lines are recomputed by laying out the children first, so the map read
                // next is current.
                if (owner.getAlignmentLines().dirty) {
                    owner.layoutChildren()
                }

                // Each reported line is added at its position, measured from the child's inner
                // coordinator.
                for ((line, position) in owner.getAlignmentLines().lineMap) {
                    AlignmentLines.addLine(lines, line as AlignmentLine, (position as Number).toInt(), owner.getInnerCoordinator())
                }

                // Walk up from the inner coordinator to the one of the owner that holds these lines.
                var coordinator: Coordinator = owner.getInnerCoordinator().wrappedBy!!

                // Stops at the inner coordinator of the lines' owner. Each coordinator passed on
                // the way re-adds the lines it holds at its own position. The !! throws if the
                // wrapping chain ends before that coordinator is reached.
                while (coordinator != (lines.owner as AlignmentOwner).getInnerCoordinator()) {
                    for (line in lines.linesOf(coordinator).keys) {
                        val position: Int = lines.positionOf(coordinator, line as AlignmentLine)
                        AlignmentLines.addLine(lines, line, position, coordinator)
                    }

                    coordinator = coordinator.wrappedBy!!
                }
            }

            Unit
        }
        9 -> {
            val layoutNode = p1 as LayoutNode
            // Collects each visited layout node into the captured vector and always returns true.
            val nodes = captured as MutableVector<node.LayoutNode>

            nodes.add(layoutNode)

            true
        }
        10 -> {
            val p11 = p1 as Configuration
            val value = captured as MutableState<Configuration>

            // A copy is stored rather than the incoming object, so later changes to that object do
            // not reach the state, and each call assigns a new instance.
            val configuration = Configuration(p11)
            value.value = configuration

            Unit
        }
        11 -> {
            // Wraps the captured view host in a disposable; the argument is not used.
            ViewHostDisposable(captured as ViewHost)
        }
        12 -> {
            val unit = Unit
            // compareAndSet lets only the caller that flips the flag from false to true send a
            // signal; while the flag stays true, later calls send nothing. trySend does not
            // suspend, and a full channel drops the signal.
            if (ApplyScheduler.scheduled.compareAndSet(false, true)) {
                val channel = this.captured as SendChannel<Unit>
                channel.trySend(unit)
            }

            unit
        }
        13 -> {
            val scope = p1 as DrawScope
            val host = this.captured as LayerHost
            // The target canvas comes from the draw scope's canvas holder. The host's draw block
            // runs with that canvas and the scope's graphics layer, and nothing is drawn when the
            // block is null.
            val canvas: Canvas = (scope.getDrawContext().canvasHolder as CanvasHolder).target.canvas

            host.drawBlock?.invoke(canvas, scope.getDrawContext().graphicsLayer as GraphicsLayer)

            Unit
        }
        14 -> {
            val canvas = p1 as Canvas
            // Adapts a two-argument listener to one argument by passing null for the graphics
            // layer.
            val outerListener = this.captured as (Canvas, GraphicsLayer?) -> Any?
            outerListener.invoke(canvas, null)

            Unit
        }
        15 -> {
            val th = p1 as Throwable?
            val store = this.captured as StoreImpl

            // A non-null cause is published downstream as the final state; a null cause publishes
            // nothing.
            if (th != null) {
                store.downstream.publish(FinalState(th))
            }

            // Only close the connection if it was ever opened.
            if (store.connection.isInitialized()) {
                (store.connection.value as StorageConnection).close()
            }

            Unit
        }
        16 -> {
            // Sets the captured string, wrapped by ListUtils.listOf, as the content description in
            // the given configuration.
            val config = p1 as SemanticsConfiguration
            val value = (this.captured) as String

            SemanticsSetup.keyCount

            val key = SemanticsProperties.contentDescription

            val list = ListUtils.listOf(value)

            val props = config.props

            // Merge path: when both the new and the existing values are AccessibilityAction, the
            // new label and action are used, and each one that is null falls back to the existing
            // value.
            if ((list as Any?) is AccessibilityAction<*> && props.containsKey(key)) {
                val existing = props[key] as AccessibilityAction<*>
                val incoming = (list as Any) as AccessibilityAction<*>
                props[key] = AccessibilityAction(incoming.label ?: existing.label, incoming.action ?: existing.action)
            } else {
                // Otherwise the new value replaces whatever the key held.
                props[key] = list
            }

            Unit
        }
        17 -> this.loadFont(p1)
        18 -> {
            // Loads the single work spec whose id is the captured UUID and converts it to
            // WorkInfo, or returns null when no row matches.
            val db = p1 as WorkDatabase
            val dao = db.workSpecDao()
            val id = (this.captured as UUID).toString()

            // The select list fixes the column indexes read below: 0 is id, 1 is state, 2 is
            // output, and so on up to 22, stop_reason. There is one bind argument, the id.
            val query = RoomSQLiteQuery.acquire(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id=?")
            query.bindString(1, id)

            val database = dao.database
            // The transaction makes the row read and the tag and progress fetches see one
            // consistent state.
            database.assertNotSuspendingTransaction()
            database.beginTransaction()

            var pojo: WorkInfoPojo?
            try {
                val cursor = X1_2.y(database, query, true)

                try {
                    val tags = HashMap<String, ArrayList<String>>()
                    val progress = HashMap<String, ArrayList<Data>>()

                    // First pass: creates an empty tag list and an empty progress list for each
                    // returned id, so the bulk fetches below can fill them by key.
                    while (cursor.moveToNext()) {
                        val tagKey = cursor.getString(0)
                        if (!tags.containsKey(tagKey)) {
                            tags[tagKey] = ArrayList()
                        }

                        val progressKey = cursor.getString(0)
                        if (!progress.containsKey(progressKey)) {
                            progress[progressKey] = ArrayList()
                        }
                    }

                    // Rewinds the cursor, because the first pass left it past the last row.
                    cursor.moveToPosition(-1)
                    dao.fetchTags(tags)
                    dao.fetchProgress(progress)
                    // Only the first row is turned into a result; with no rows, pojo stays null.
                    if (cursor.moveToFirst()) {
                        val workId = cursor.getString(0)
                        val workState = WorkTypeConverters.intToState(cursor.getInt(1))
                        val output = Data.fromByteArray(cursor.getBlob(2))
                        val runAttemptCount = cursor.getInt(3)
                        val generation = cursor.getInt(4)
                        val initialDelay = cursor.getLong(14)
                        val intervalDuration = cursor.getLong(15)
                        val flexDuration = cursor.getLong(16)
                        val backoffPolicy = WorkTypeConverters.intToBackoffPolicy(cursor.getInt(17))
                        val backoffDelayDuration = cursor.getLong(18)
                        val lastEnqueueTime = cursor.getLong(19)
                        val periodCount = cursor.getInt(20)
                        val nextScheduleTimeOverride = cursor.getLong(21)
                        val stopReason = cursor.getInt(22)
                        val networkType = WorkTypeConverters.intToNetworkType(cursor.getInt(5))
                        val networkRequest = WorkTypeConverters.toNetworkRequest(cursor.getBlob(6))
                        // Integer flags map to booleans, and any non-zero value means true.
                        val requiresCharging = cursor.getInt(7) != 0
                        val requiresDeviceIdle = cursor.getInt(8) != 0
                        val requiresBatteryNotLow = cursor.getInt(9) != 0
                        val requiresStorageNotLow = cursor.getInt(10) != 0
                        val contentUpdateDelay = cursor.getLong(11)
                        val maxContentDelay = cursor.getLong(12)
                        val triggers = WorkTypeConverters.byteArrayToSetOfTriggers(cursor.getBlob(13))
                        val constraints = Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, triggers)
                        val tagList = tags[cursor.getString(0)]
                        val progressList = progress[cursor.getString(0)]
                        pojo = WorkInfoPojo(workId, workState, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, tagList, progressList)
                    } else {
                        pojo = null
                    }

                    // Marked successful only after the row is read. An exception skips this line,
                    // and endTransaction then rolls back.
                    database.setTransactionSuccessful()
                } finally {
                    // The cursor is closed and the query returned to its pool even when reading
                    // throws.
                    cursor.close()
                    query.release()
                }
            } finally {
                database.endTransaction()
            }

            // A null pojo yields null; otherwise the pojo is converted to WorkInfo.
            pojo?.toWorkInfo()
        }
        19 -> {
            // Builds a SELECT on workspec from the captured WorkQuery, adding one IN filter for
            // each non-empty list of states, ids, tags and names. It then maps the matching rows
            // to WorkInfo.
            val db = p1 as WorkDatabase

            val mapper = WorkSpec.WORK_INFO_MAPPER
            val dao = db.rawWorkInfoDao()
            val querySpec = captured as WorkQuery

            // Conjunction before the name filter; stays " WHERE" only if nothing precedes it.
            var nameConjunction = " AND"
            val names = querySpec.names as List<*>
            val tags = querySpec.tags as List<*>
            val ids = querySpec.ids as List<*>
            // Holds bind values in the same order their placeholders are appended: states, ids,
            // tags, then names.
            val args = ArrayList<Any?>()
            val stringBuilder = StringBuilder("SELECT * FROM workspec")
            // Starts as WHERE and becomes AND once any filter has been appended, so only the first
            // filter uses WHERE.
            var conjunction = " WHERE"
            val states = querySpec.states as List<*>
            if (states.isNotEmpty()) {
                val stateValues = states.map { WorkTypeConverters.stateToInt(it as WorkInfo.State) }

                // WHERE is literal here because the state filter is always the first one appended.
                stringBuilder.append(" WHERE state IN (")
                // Appends one placeholder for each state value.
                StringUtil.appendPlaceholders(stateValues.size, stringBuilder)
                stringBuilder.append(")")
                args.addAll(stateValues)
                conjunction = " AND"
            }

            if (ids.isNotEmpty()) {
                val idValues = ids.map { (it as UUID).toString() }

                stringBuilder.append(conjunction + " id IN (")
                StringUtil.appendPlaceholders(ids.size, stringBuilder)
                stringBuilder.append(")")
                args.addAll(idValues)
                conjunction = " AND"
            }

            if (tags.isNotEmpty()) {
                stringBuilder.append(conjunction + " id IN (SELECT work_spec_id FROM worktag WHERE tag IN (")
                StringUtil.appendPlaceholders(tags.size, stringBuilder)
                stringBuilder.append("))")
                args.addAll(tags)
            } else {
                // With no tags, names take the current conjunction. For example, if only names =
                // [a] is set, the SQL is SELECT * FROM workspec WHERE id IN (SELECT work_spec_id
                // FROM workname WHERE name IN (?)); with tags present, names are joined with AND.
                nameConjunction = conjunction
            }

            if (names.isNotEmpty()) {
                stringBuilder.append(nameConjunction + " id IN (SELECT work_spec_id FROM workname WHERE name IN (")
                StringUtil.appendPlaceholders(names.size, stringBuilder)
                stringBuilder.append("))")
                args.addAll(names)
            }

            // The terminating semicolon is appended after all filters; with every list empty, the
            // query selects all rows.
            val query = stringBuilder.append(";").toString()
            val rawQuery = SqlQuery(query, args.toTypedArray(), 10)
            val database: RoomDatabase = dao.database as WorkDatabase_Impl

            database.assertNotSuspendingTransaction()
            val cursor = X1_2.y(database, rawQuery, true)

            val workInfos: ArrayList<WorkInfoPojo>
            try {
                // Each column index is looked up by name. Below, an index of -1 is treated as
                // absent and gives null, 0 or false in place of a value.
                val id = z1_2.h(cursor, "id")

                val state = z1_2.h(cursor, "state")

                val output = z1_2.h(cursor, "output")

                val initialDelay = z1_2.h(cursor, "initial_delay")

                val intervalDuration = z1_2.h(cursor, "interval_duration")

                val flexDuration = z1_2.h(cursor, "flex_duration")

                val runAttemptCount = z1_2.h(cursor, "run_attempt_count")

                val backoffPolicy = z1_2.h(cursor, "backoff_policy")

                val backoffDelayDuration = z1_2.h(cursor, "backoff_delay_duration")

                val lastEnqueueTime = z1_2.h(cursor, "last_enqueue_time")

                val periodCount = z1_2.h(cursor, "period_count")

                val generation = z1_2.h(cursor, "generation")

                val nextScheduleTimeOverride = z1_2.h(cursor, "next_schedule_time_override")

                val stopReason = z1_2.h(cursor, "stop_reason")

                val requiredNetworkType = z1_2.h(cursor, "required_network_type")

                val requiredNetworkRequest = z1_2.h(cursor, "required_network_request")

                val requiresCharging = z1_2.h(cursor, "requires_charging")

                val requiresDeviceIdle = z1_2.h(cursor, "requires_device_idle")

                val requiresBatteryNotLow = z1_2.h(cursor, "requires_battery_not_low")

                val requiresStorageNotLow = z1_2.h(cursor, "requires_storage_not_low")

                val triggerContentUpdateDelay = z1_2.h(cursor, "trigger_content_update_delay")

                val triggerMaxContentDelay = z1_2.h(cursor, "trigger_max_content_delay")

                val contentUriTriggers = z1_2.h(cursor, "content_uri_triggers")

                val tagMap = HashMap<String, ArrayList<String>>()
                val progressMap = HashMap<String, ArrayList<Data>>()

                // First pass: creates an empty tag list and an empty progress list for each id, so
                // fetchTags and fetchProgress can fill them after the rewind.
                while (cursor.moveToNext()) {
                    val tagKey = cursor.getString(id)
                    if (!tagMap.containsKey(tagKey)) {
                        tagMap[tagKey] = ArrayList()
                    }

                    val progressKey = cursor.getString(id)
                    if (!progressMap.containsKey(progressKey)) {
                        progressMap[progressKey] = ArrayList()
                    }
                }

                cursor.moveToPosition(-1)
                dao.fetchTags(tagMap)
                dao.fetchProgress(progressMap)
                // Sized to the row count, so the list does not grow while rows are added.
                workInfos = ArrayList(cursor.count)

                while (cursor.moveToNext()) {
                    val workId = if (id == -1) null else cursor.getString(id)
                    val workState = if (state == -1) null else WorkTypeConverters.intToState(cursor.getInt(state))
                    val outputData = if (output == -1) null else Data.fromByteArray(cursor.getBlob(output))
                    val initialDelayValue = if (initialDelay == -1) 0L else cursor.getLong(initialDelay)
                    val intervalDurationValue = if (intervalDuration == -1) 0L else cursor.getLong(intervalDuration)
                    val flexDurationValue = if (flexDuration == -1) 0L else cursor.getLong(flexDuration)
                    val runAttemptCountValue = if (runAttemptCount == -1) 0 else cursor.getInt(runAttemptCount)
                    val backoffPolicyValue = if (backoffPolicy == -1) 0 else WorkTypeConverters.intToBackoffPolicy(cursor.getInt(backoffPolicy))
                    val backoffDelayDurationValue = if (backoffDelayDuration == -1) 0L else cursor.getLong(backoffDelayDuration)
                    val lastEnqueueTimeValue = if (lastEnqueueTime == -1) 0L else cursor.getLong(lastEnqueueTime)
                    val periodCountValue = if (periodCount == -1) 0 else cursor.getInt(periodCount)
                    val generationValue = if (generation == -1) 0 else cursor.getInt(generation)
                    val nextScheduleTimeOverrideValue = if (nextScheduleTimeOverride == -1) 0L else cursor.getLong(nextScheduleTimeOverride)
                    val stopReasonValue = if (stopReason == -1) 0 else cursor.getInt(stopReason)
                    val networkTypeValue = if (requiredNetworkType == -1) 0 else WorkTypeConverters.intToNetworkType(cursor.getInt(requiredNetworkType))
                    val networkRequestValue = if (requiredNetworkRequest == -1) null else WorkTypeConverters.toNetworkRequest(cursor.getBlob(requiredNetworkRequest))
                    val requiresChargingValue = if (requiresCharging == -1) false else cursor.getInt(requiresCharging) != 0
                    val requiresDeviceIdleValue = if (requiresDeviceIdle == -1) false else cursor.getInt(requiresDeviceIdle) != 0
                    val requiresBatteryNotLowValue = if (requiresBatteryNotLow == -1) false else cursor.getInt(requiresBatteryNotLow) != 0
                    val requiresStorageNotLowValue = if (requiresStorageNotLow == -1) false else cursor.getInt(requiresStorageNotLow) != 0
                    val contentUpdateDelayValue = if (triggerContentUpdateDelay == -1) 0L else cursor.getLong(triggerContentUpdateDelay)
                    val maxContentDelayValue = if (triggerMaxContentDelay == -1) 0L else cursor.getLong(triggerMaxContentDelay)
                    val triggersValue = if (contentUriTriggers == -1) null else WorkTypeConverters.byteArrayToSetOfTriggers(cursor.getBlob(contentUriTriggers))
                    val constraints = Constraints(networkRequestValue, networkTypeValue, requiresChargingValue, requiresDeviceIdleValue, requiresBatteryNotLowValue, requiresStorageNotLowValue, contentUpdateDelayValue, maxContentDelayValue, triggersValue)
                    // Tags and progress are matched to the row by its id string.
                    val tagList = tagMap[cursor.getString(id)]
                    val progressList = progressMap[cursor.getString(id)]
                    workInfos.add(WorkInfoPojo(workId, workState, outputData, initialDelayValue, intervalDurationValue, flexDurationValue, constraints, runAttemptCountValue, backoffPolicyValue, backoffDelayDurationValue, lastEnqueueTimeValue, periodCountValue, generationValue, nextScheduleTimeOverrideValue, stopReasonValue, tagList, progressList))
                }
            } finally {
                // Closes the cursor even when reading a row throws.
                cursor.close()
            }

            // The mapper converts the pojos, and the result is returned as a list.
            val result: Any = mapper.apply(workInfos)
            result as List<*>
        }
        20 -> {
            val invoke = p1
            // Renders one element for the captured set's string form. The set itself prints as
            // "(this)", so a set containing itself does not recurse; a null element prints as
            // null.
            if (invoke === this.captured as ScatterSet<*>) {
                "(this)"
            } else {
                invoke.toString()
            }
        }
        21 -> {
            val invoke = p1
            // Same rendering as case 20, for the captured ObjectList.
            if (invoke === this.captured as ObjectList<*>) {
                "(this)"
            } else {
                invoke.toString()
            }
        }
        22 -> {
            val frameCallback = this.captured as FrameCallbackHandler
            // Unregisters the captured frame callback, so it no longer runs on later frames.
            ChoreographerClock.choreographer.removeFrameCallback(frameCallback)

            Unit
        }
        23 -> {
            this.onEffectJobCompleted(p1)
        }
        24 -> {
            val composition = captured as Composition
            // Records a read of the argument in the captured composition.
            composition.recordReadOf(p1)

            Unit
        }
        else -> {
            val future = captured as ListenableFuture<*>
            // Passing false cancels the future without interrupting a task that is already
            // running.
            future.cancel(false)

            Unit
        }
    }

    /**
     * Calls the captured factory with the invalid set, adds the new snapshot's id to the global
     * open set while holding the lock, and returns the snapshot.
     */
    private fun applyAndStore(p1: Any?): Any? {
        val invalid = p1 as IdSet
        val snapshot = (captured as (Any?) -> Any?).invoke(invalid) as Snapshot
        synchronized(SnapshotGlobals.lock) {
            SnapshotGlobals.openIds = SnapshotGlobals.openIds.set(snapshot.getId())
        }
        return snapshot
    }

    private fun emitToSession(p1: Any?): Any? {
        // Records a read of the argument against the observer's current scope, all under the
        // observer's map lock. The !! requires a current map and a current scope to be set.
        val observer = captured as StateObserver
        synchronized(observer.mapsLock) {
            val map = observer.currentMap!!
            val scope = map.currentScope!!
            val token = map.currentToken
            var reads = map.currentReads
            // On the first read in a scope, a new reads map is stored both as current and under
            // the scope, so later reads reuse it.
            if (reads == null) {
                reads = MutableObjectIntMap()
                map.currentReads = reads
                map.scopeToReads.set(scope, reads)
            }
            map.recordRead(p1, token, scope, reads)
        }
        return Unit
    }

    // Returns a cached typeface when it may be reused, otherwise loads it and caches it if allowed.
    private fun loadFont(p1: Any?): Any? {
        val request = p1 as TypefaceRequest
        val resolver = captured as FontFamilyResolver
        // A new request with the same four fields serves as the cache key.
        val key = TypefaceRequest(request.fontFamily, request.fontWeight, request.fontStyle, request.cacheKey)
        val cache = resolver.requestCache
        val loader = DualCaptureFunction(resolver, key, 8)
        // A cached result that is not cacheable is removed and loaded again instead of reused.
        synchronized(cache.lock as SyncLock) {
            val cached = (cache.results as LruCache<TypefaceRequest, TypefaceResult>).get(key)
            if (cached != null) {
                if (cached.cacheable) {
                    return cached.value
                }
                (cache.results as LruCache<TypefaceRequest, TypefaceResult>).remove(key)
            }
        }
        val loaded: TypefaceResult
        // Loading runs outside the lock, so other lookups are not blocked meanwhile, and two
        // callers may load the same key at once.
        try {
            loaded = loader.invoke(DualCaptureFunction(cache, key, 9)) as TypefaceResult
        } catch (e1: Exception) {
            // Any loader exception is rethrown as IllegalStateException, with the original
            // exception kept as its cause.
            throw IllegalStateException("Could not load font", e1)
        }
        synchronized(cache.lock as SyncLock) {
            // Stores the result only if no other caller filled the key meanwhile, so the first
            // stored result stays. This caller still returns its own value.
            if ((cache.results as LruCache<TypefaceRequest, TypefaceResult>).get(key) == null && loaded.cacheable) {
                (cache.results as LruCache<TypefaceRequest, TypefaceResult>).put(key, loaded)
            }
        }
        return loaded.value
    }

    /**
     * Handles the end of the effect job. With a runner job present, it moves the state to
     * ShuttingDown, cancels the job, clears the pending continuation and registers a follow-up for
     * completion. With no runner job, it records the cause and goes straight to ShutDown.
     */
    private fun onEffectJobCompleted(p1: Any?): Any? {
        val cause = p1 as Throwable?
        val cancellation = CancellationException("Recomposer effect job completed")
        // The completion cause becomes the cause of the cancellation, so it stays visible wherever
        // the shutdown is inspected.
        cancellation.initCause(cause)
        val recomposer = captured as Recomposer
        synchronized(recomposer.stateLock) {
            val job = recomposer.runnerJob
            if (job != null) {
                recomposer.stateFlow.updateState(null, RecomposerState.ShuttingDown)
                Recomposer.runningRecomposers
                job.cancel(cancellation)
                recomposer.workContinuation = null
                // Runs once the cancelled job finishes, receiving the job's completion cause along
                // with the captured recomposer and cause.
                job.invokeOnCompletion { DualCaptureFunction(recomposer, cause, 12).invoke(it) }
            } else {
                recomposer.closeCause = cancellation
                recomposer.stateFlow.updateState(null, RecomposerState.ShutDown)
            }
        }
        return Unit
    }
}
