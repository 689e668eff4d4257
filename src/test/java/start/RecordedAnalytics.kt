package start

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Records each event logged on a FirebaseAnalytics instance, the tracker the app registers. A test that uses it names
 * it in its Config's shadows, with com.google.firebase.analytics among the instrumented packages.
 */
@Implements(FirebaseAnalytics::class)
class RecordedAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to (params ?: Bundle()))
    }

    companion object {
        val events = CopyOnWriteArrayList<Pair<String, Bundle>>()

        /** The events called [name] logged so far. */
        fun named(name: String) = events.filter { it.first == name }.map { it.second }
    }
}
