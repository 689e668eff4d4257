package app.textfield

import kotlin.jvm.internal.Lambda

/**
 * Shared one-argument function objects; [kind] chooses between returning Unit for a list and
 * throwing.
 */
class ListConsumer(arity: Int, val kind: Int) : Lambda<Any?>(arity), F9.c_2 {
    companion object {
        /** Takes a list and returns Unit. */
        @JvmField
        val UNIT_FUNCTION = ListConsumer(1, 0)

        /** Always throws a [NullPointerException]. */
        @JvmField
        val THROWING_FUNCTION = ListConsumer(1, 1)
    }

    override fun invoke(a: Any?): Any? {
        when (kind) {
            0 -> {
                // Checks the type only; a null or non-List argument throws here.
                a as List<*>
                return r9.y_2.a
            }
            else -> {
                // The cast runs first, so an argument of the wrong type throws ClassCastException
                // instead of NullPointerException.
                a as k0.a_2
                throw NullPointerException()
            }
        }
    }
}
