package app.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions

/** The cast context's parts the analytics set-up reads: its context, cast API client, options and route and session helpers. */
interface CastController {
    val context: Context
    val castApi: j6.p_2
    val castOptions: CastOptions?
    val routeHelper: Any?
    val sessionHelper: Any?
}
