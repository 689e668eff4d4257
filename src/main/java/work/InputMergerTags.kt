package work

import androidx.work.Logger

/**
 * Holds the InputMerger tag, built with Logger.tagWithPrefix like DATA_TAG.
 */
object InputMergerTags {

    /**
     * A [androidx.work.InputMerger] identifier.
     */
    val INPUT_MERGER_TAG = Logger.tagWithPrefix("InputMerger")
}
