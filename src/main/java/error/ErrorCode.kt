/*
 * Error code compared by name and message together. Because toString gives only the name, two
 * codes with the same name and different messages print alike yet are unequal.
 */
package error

class ErrorCode(
    val name: String,
    val message: String?
) {

    companion object {
        val UNKNOWN = ErrorCode("UNKNOWN", null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorCode) return false

        if (name != other.name) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Multiplies by 31 and then adds; a null message adds 0, which matches equals treating two
        // null messages as equal.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = name
}
