package app.destination

import com.google.android.datatransport.cct.CCTDestination

/** Where logged events are uploaded. */
object Destinations {
    /** The default upload destination. */
    @JvmField
    val DEFAULT: CCTDestination = CCTDestination.INSTANCE
}
