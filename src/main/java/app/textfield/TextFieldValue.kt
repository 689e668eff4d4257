/*
 * Holds a text field's annotated text, a selection packed into one Long, and a composition. The
 * constructor normalises the selection so both ends lie within the text, and equality, hashing and
 * the string form all rest on these three values.
 */
package app.textfield

import com.google.android.gms.internal.measurement.r1_2
import h0.b_2
import h0.o_2
import app.ad.v_2

/**
 * Input state of a text field: the text, the selection and the composition range.
 */
class TextFieldValue(
    val annotatedText: b_2,
    selection: Long,
) {
    /** Start in the high 32 bits and end in the low 32 bits, both bounded to `0..text.length`. */
    val selection = run {
        val length = annotatedText.a.length
        val start = (selection shr 32).toInt()
        val clampedStart = r1_2.p(start, 0, length)
        val end = (selection and 0xffffffffL).toInt()
        val clampedEnd = r1_2.p(end, 0, length)
        // If either end differs from its bounded value (for example an end of 10 on a 5-character
        // text), the result comes from v_2.a(clampedStart, clampedEnd). Otherwise the given Long
        // is kept unchanged.
        if (clampedStart != start || clampedEnd != end) {
            v_2.a(clampedStart, clampedEnd)
        } else {
            selection
        }
    }

    /**
     * Null for every instance, so equals compares null with null and hashCode adds 0 for it.
     */
    val composition: o_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        val that = other
        return selection == that.selection &&
                composition == that.composition && annotatedText == that.annotatedText
    }

    /**
     * Uses the same three fields that equals compares, so equal values hash alike.
     */
    override fun hashCode(): Int {
        var result = annotatedText.hashCode()
        result = (31 * result + selection.hashCode())
        result = (31 * result + (composition?.hashCode() ?: 0))
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(" +
                "text='" +  annotatedText + "', " +
                "selection=${o_2.a(selection)}, " +
                "composition=$composition" +
                ")"
    }
}
