// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.json.encode

/** An enum constant with a wire number. */
interface f_2 {
    fun getNumber(): Int
}
