package sync

import app.sync.DataType

/** The list screen's data types as the video screen names them: its videos are the list screen's SERIES. */
object SyncType {
    @JvmField val VIDEO: DataType = DataType.SERIES
}
