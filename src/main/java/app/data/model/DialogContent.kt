/*
 * Holds one dialog's icon, title, optional subtitle, message, optional image image string and
 * buttons as a java.io.Serializable value.
 */
package app.data.model

import text.AdText
import java.io.Serializable

data class DialogContent(
    val icon: Int,
    val title: AdText,
    val subtitle: AdText? = null,
    val message: AdText,

    val image: String? = null,
    val positive: DialogButton,
    val negative: DialogButton? = null
) : Serializable
