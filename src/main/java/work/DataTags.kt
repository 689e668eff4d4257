package work

import androidx.work.Logger

object DataTags {
    /**
     * Tag built with Logger.tagWithPrefix, the same helper InputMergerTags uses.
     */
    val DATA_TAG = Logger.tagWithPrefix("Data")
}
