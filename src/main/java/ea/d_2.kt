package ea

/** kotlinx.serialization's SerialDescriptor under the shrunk name the hand-written serializers use. */
typealias d_2 = kotlinx.serialization.descriptors.SerialDescriptor
