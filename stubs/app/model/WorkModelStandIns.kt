// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package model

import androidx.arch.core.util.Function
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.work.Data
import androidx.work.WorkInfo
import java.util.UUID

/** A raw SQL query with its bind arguments (kind tells which DAO built it). */
class SqlQuery(private val query: String, private val args: Array<Any?>, val kind: Int) : SupportSQLiteQuery {
    private val delegate = SimpleSQLiteQuery(query, args)

    override val sql: String
        get() = query

    override val argCount: Int
        get() = args.size

    override fun bindTo(statement: SupportSQLiteProgram) {
        delegate.bindTo(statement)
    }
}

/** Which work items to list: by ids, unique names, tags and states (an empty list does not filter). */
class WorkQuery(val ids: List<UUID>, val names: List<String>, val tags: List<String>, val states: List<WorkInfo.State>)

/** One work row with its tags and progress, as read for a WorkInfo. */
class WorkInfoPojo(
    val id: String?,
    val state: WorkInfo.State?,
    val output: Data?,
    val initialDelay: Long,
    val intervalDuration: Long,
    val flexDuration: Long,
    val constraints: work.Constraints,
    val runAttemptCount: Int,
    val backoffPolicy: Any?,
    val backoffDelayDuration: Long,
    val lastEnqueueTime: Long,
    val periodCount: Int,
    val generation: Int,
    val nextScheduleTimeOverride: Long,
    val stopReason: Int,
    val tags: List<String>?,
    val progress: List<Data>?,
) {
    /** The row as a WorkInfo; the first progress entry (if any) is the progress, a periodic row gets its periodicity. */
    fun toWorkInfo(): WorkInfo {
        val periodicity = if (intervalDuration != 0L) WorkInfo.PeriodicityInfo(intervalDuration, flexDuration) else null
        return WorkInfo(
            UUID.fromString(id),
            state ?: WorkInfo.State.ENQUEUED,
            HashSet(tags.orEmpty()),
            output ?: Data.EMPTY,
            progress?.firstOrNull() ?: Data.EMPTY,
            runAttemptCount,
            generation,
            constraints.toWorkConstraints(),
            initialDelay,
            periodicity,
            nextScheduleTimeOverride,
            stopReason,
        )
    }
}

/** Row-to-WorkInfo mapping. */
object WorkSpec {
    @JvmField
    val WORK_INFO_MAPPER: Function<List<WorkInfoPojo>, List<WorkInfo>> =
        Function { pojos -> pojos.map { it.toWorkInfo() } }
}
