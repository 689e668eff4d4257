/*
 * A RuntimeException with a message that also carries an f_2 value in a.
 */
package r4

import t4.f_2

class a_2(
    message: String?,
    @JvmField val a: f_2
) : RuntimeException(message)
