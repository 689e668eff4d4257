package work

import androidx.work.Logger as WorkerTags

object DataTags {
    /**
     * Tag built with WorkerTags.tagWithPrefix, the same helper InputMergerTags uses.
     */
    val DATA_TAG = WorkerTags.tagWithPrefix("Data")
}
