package ca

/** kotlinx.serialization's KSerializer under the shrunk name the hand-written serializers use. */
typealias a_2<T> = kotlinx.serialization.KSerializer<T>
