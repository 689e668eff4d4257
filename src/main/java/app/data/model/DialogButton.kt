/*
 * Pairs a dialog button's AdText label with the callback it runs.
 */
package app.data.model

import java.io.Serializable
import text.AdText

data class DialogButton(val name: AdText, val event: () -> Unit) : Serializable
