// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package L6

/** Where a consent setting came from; [a] is its one-character code in a serialized consent string. */
enum class f_2(@JvmField val a: Char) {
    UNSET('-'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4'),
}
