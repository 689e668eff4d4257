// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package validation

/** OkHttp's header name and value checks. */
object HeaderValidator {
    /** A name is non-empty and only printable ASCII without spaces. */
    @JvmStatic
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            val c = name[i]
            require(c in '\u0021'..'\u007e') {
                "Unexpected char %#04x at %d in header name: %s".format(c.code, i, name)
            }
        }
    }

    /** A value is tabs and printable ASCII (spaces allowed). */
    @JvmStatic
    fun checkValue(value: String, name: String) {
        for (i in value.indices) {
            val c = value[i]
            require(c == '\t' || c in '\u0020'..'\u007e') {
                "Unexpected char %#04x at %d in %s value: %s".format(c.code, i, name, value)
            }
        }
    }
}
