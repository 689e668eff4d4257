package work

import androidx.work.Logger as WorkerTags

/**
 * Holds the InputMerger tag, built with WorkerTags.tagWithPrefix like DATA_TAG.
 */
object InputMergerTags {

    /**
     * A [androidx.work.InputMerger] identifier.
     */
    val INPUT_MERGER_TAG = WorkerTags.tagWithPrefix("InputMerger")
}
