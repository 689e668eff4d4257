package app.data.datastore

import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/** Writes [news] as JSON to [output] (the news store's write, run on the I/O dispatcher). */
class NewsWriteBlock(
    private val news: News,
    private val serializer: Any?,
    private val output: OutputStream,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        output.write(Json.encodeToString(News.serializer(), news).encodeToByteArray())
    }
}
