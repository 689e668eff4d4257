package app.error

import kotlinx.serialization.SerializationException as ChainedException

/**
 * Exception carrying the list of missing fields.
 *
 * @property missingFields The list of fields that are missing
 */
class MissingFieldsException(
    val missingFields: List<Any>,
    message: String?,
    cause: MissingFieldsException?
) : ChainedException(message, cause)
