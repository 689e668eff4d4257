package app.data.model

import java.io.Serializable

/**
 * Java serialization of this object also writes name and event, so both must be serializable.
 */
data class DialogButton(val name: AdText, val event: Invokable) : Serializable
