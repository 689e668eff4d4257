@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ca

/** kotlinx.serialization's UnknownFieldException (an element index the descriptor doesn't have), under its shrunk name. */
internal typealias e_2 = kotlinx.serialization.UnknownFieldException
