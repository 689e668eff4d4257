package work

import java.util.UUID
import androidx.work.impl.model.WorkSpec

/**
 * A class containing both the [WorkSpec], [Set] of tags, and [UUID] id of a
 * [WorkRequest]. These three pieces of information paint a reasonable picture of the current state
 * of [WorkRequest].
 */
internal class WorkRequestInfo(val id: UUID, val workSpec: WorkSpec, val tags: Set<String>)
