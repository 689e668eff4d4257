// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package authcode

import java.io.InputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromStream

/** Listener of the resend countdown: [setTimestamp] on each tick (ms left), [clearAuthCode] at the end. */
interface CountdownListener : app.util.timer.TimerListener {
    fun clearAuthCode()

    fun setTimestamp(l: Long)

    override fun onTick(millis: Long) = setTimestamp(millis)

    override fun onFinish() = clearAuthCode()
}

/** Reads a JSON document from a stream. */
open class StreamDecoder(private val json: Json = Json) {
    open fun decode(stream: InputStream): JsonElement = json.decodeFromStream(JsonElement.serializer(), stream)
}
