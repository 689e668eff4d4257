@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ga

/** kotlinx.serialization's GeneratedSerializer under the shrunk name the hand-written serializers use. */
typealias i_2<T> = kotlinx.serialization.internal.GeneratedSerializer<T>

/** kotlinx.serialization's PluginGeneratedSerialDescriptor (elements added by name and optionality). */
internal typealias p_2 = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
