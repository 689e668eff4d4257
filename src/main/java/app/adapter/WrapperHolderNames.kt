package app.adapter

import android.util.JsonWriter
import app.json.encode.JsonValueWriter
import kotlinx.coroutines.CancellableContinuation

/*
 * Names WrapperHolder uses for members of library and project classes, bridged to the real ones.
 */

/** Resumes with a call's raw result: a boxed Result (a failure from r1_2.r) or the plain value. */
@Suppress("UNCHECKED_CAST")
internal fun CancellableContinuation<Any?>.resumeWith(value: Any?) {
    if (value is Result<*>) {
        resumeWith(value as Result<Any?>)
    } else {
        resumeWith(Result.success(value))
    }
}

/** Writes [value] as the document's JSON. */
internal fun JsonValueWriter.add(value: Any?): JsonValueWriter = encodeValue(value)

/** Ends the document (flushes what was written). */
internal fun JsonValueWriter.finish() {
    writer.flush()
}

/** The underlying JSON writer. */
internal val JsonValueWriter.jsonWriter: JsonWriter
    get() = writer
