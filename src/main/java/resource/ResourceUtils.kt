package resource

import android.content.Context
import androidx.core.content.ContextCompat
import app.util.AppContext

object ResourceUtils {
    /** The colour [id] resolved for [context]'s theme; without a context, for the application's. */
    fun getColor(context: Context?, id: Int): Int = ContextCompat.getColor(context ?: AppContext.get(), id)
}
