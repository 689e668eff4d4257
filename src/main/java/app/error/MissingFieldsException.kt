package app.error

import kotlinx.serialization.SerializationException

/**
 * Exception carrying the list of missing fields.
 *
 * @property missingFields The list of fields that are missing
 */
class MissingFieldsException(
    val missingFields: List<Any>,
    message: String?,
    cause: MissingFieldsException?
) : SerializationException(message, cause)
