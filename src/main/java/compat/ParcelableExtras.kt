package compat

import android.content.Intent
import android.os.Build
import com.g2.app.data.model.Chapter

/** Typed reads of parcelable intent extras (the typed overloads exist from API 33 on). */
object ParcelableExtras {

    /** The reader's chapter list, extra "extra_chapter_list", or null when absent. */
    @JvmStatic
    fun getChapterList(intent: Intent): ArrayList<Chapter>? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("extra_chapter_list", Chapter::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra("extra_chapter_list")
        }
}
