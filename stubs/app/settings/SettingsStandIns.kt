// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package settings

import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The stored settings document. */
@Serializable
data class StoredSettings(val data: String)

/** Writes [settings] as JSON to [output]. */
class WriteSettingsBlock(
    private val settings: StoredSettings,
    private val owner: Any?,
    private val output: OutputStream,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        output.write(Json.encodeToString(StoredSettings.serializer(), settings).encodeToByteArray())
    }
}
