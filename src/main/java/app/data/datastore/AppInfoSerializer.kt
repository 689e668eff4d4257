/*
 * Converts AppInfo to and from kotlinx.serialization's structured form as sixteen optional
 * elements whose names and indices are fixed by the descriptor. deserialize loops over the indices
 * the decoder reports, stores each decoded value in a local, and sets one bit per element read in
 * a mask. It then passes that mask, followed by all sixteen values, to the AppInfo constructor.
 * serialize compares each property with a literal or shared value and skips it when they are
 * equal, unless the output requests defaults. Element indices must match across the descriptor,
 * the when branches, the childSerializers array and the encode calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.datastore

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AppInfoSerializer : kotlinx.serialization.internal.GeneratedSerializer<AppInfo> {
    /**
     * The serial name and the element order form the wire schema, and addElement's true marks
     * every element optional, so the input may leave out any of them.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.g2.app.data.datastore.AppInfo", this, 16).apply {
            addElement("isAppAllow", true)
            addElement("lastVersion", true)
            addElement("allowVersions", true)
            addElement("updateInfo", true)
            addElement("downloads", true)
            addElement("adUrl", true)
            addElement("foreverUrl", true)
            addElement("isAdSwitchOn", true)
            addElement("isVipHour", true)
            addElement("homeNav", true)
            addElement("shareLink", true)
            addElement("serviceMail", true)
            addElement("tgLink", true)
            addElement("icFirstBuy", true)
            addElement("icReBuy", true)
            addElement("isLockFavoritePage", true)
        }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = ga.n_2.b

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AppInfo {
        val input = decoder.beginStructure(descriptor)
        val childSerializers = AppInfo.childSerializers
        // Locals start as null or false only as placeholders, not as decoded values, so the seen
        // mask alone tells an unread element apart from one read as false.
        var homeNav: List<*>? = null
        var lastVersion: String? = null
        var allowVersions: List<*>? = null
        var updateInfo: List<*>? = null
        var downloads: List<*>? = null
        var adUrl: String? = null
        var foreverUrl: String? = null
        var shareLink: String? = null
        var serviceMail: String? = null
        var tgLink: String? = null
        var icFirstBuy: String? = null
        var icReBuy: String? = null
        var reading = true
        // Bit n is set once element n has been read.
        var seen = 0
        // Example: input that holds only isAppAllow and homeNav leaves seen at 1 or 0x200, which
        // is 0x201, and every other local at its initial value.
        var isAppAllow = false
        var isAdSwitchOn = false
        var isVipHour = false
        var isLockFavoritePage = false
        while (reading) {
            // -1 ends the loop, indices 0 to 15 map one to one onto the descriptor's elements, and
            // any other index throws UnknownFieldException instead of being skipped.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    isAppAllow = input.decodeBooleanElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    lastVersion = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // The list elements pass the value read so far as the previous value and use
                    // the lazily resolved serializer at the same index in
                    // AppInfo.childSerializers.
                    allowVersions = input.decodeSerializableElement(descriptor, 2, childSerializers[2].value as kotlinx.serialization.KSerializer<Any?>, allowVersions) as List<*>?
                    seen = seen or 4
                }
                3 -> {
                    updateInfo = input.decodeSerializableElement(descriptor, 3, childSerializers[3].value as kotlinx.serialization.KSerializer<Any?>, updateInfo) as List<*>?
                    seen = seen or 8
                }
                4 -> {
                    downloads = input.decodeSerializableElement(descriptor, 4, childSerializers[4].value as kotlinx.serialization.KSerializer<Any?>, downloads) as List<*>?
                    seen = seen or 0x10
                }
                5 -> {
                    adUrl = input.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    foreverUrl = input.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    isAdSwitchOn = input.decodeBooleanElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    isVipHour = input.decodeBooleanElement(descriptor, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    homeNav = input.decodeSerializableElement(descriptor, 9, childSerializers[9].value as kotlinx.serialization.KSerializer<Any?>, homeNav) as List<*>?
                    seen = seen or 0x200
                }
                10 -> {
                    shareLink = input.decodeStringElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    serviceMail = input.decodeStringElement(descriptor, 11)
                    seen = seen or 0x800
                }
                12 -> {
                    tgLink = input.decodeStringElement(descriptor, 12)
                    seen = seen or 0x1000
                }
                13 -> {
                    icFirstBuy = input.decodeStringElement(descriptor, 13)
                    seen = seen or 0x2000
                }
                14 -> {
                    icReBuy = input.decodeStringElement(descriptor, 14)
                    seen = seen or 0x4000
                }
                15 -> {
                    isLockFavoritePage = input.decodeBooleanElement(descriptor, 15)
                    seen = seen or 0x8000
                }

                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // endStructure comes after the loop so the decoder finishes the structure before the
        // object is built.
        input.endStructure(descriptor)
        // The mask comes first, then the values in descriptor order, so homeNav, the first local
        // declared, still goes in the slot for element 9.
        return AppInfo(
            seen, isAppAllow, lastVersion, allowVersions, updateInfo, downloads, adUrl, foreverUrl,
            isAdSwitchOn, isVipHour, homeNav, shareLink, serviceMail, tgLink, icFirstBuy, icReBuy,
            isLockFavoritePage
        )
    }

    /**
     * Returns one serializer per element in descriptor order; the four list elements reuse the
     * lazy entries at indices 2, 3, 4 and 9, and the rest are shared objects placed by position.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val childSerializers = AppInfo.childSerializers
        return arrayOf(
            ga.c_2.a,
            ga.s_2.a,
            childSerializers[2].value as kotlinx.serialization.KSerializer<*>,
            childSerializers[3].value as kotlinx.serialization.KSerializer<*>,
            childSerializers[4].value as kotlinx.serialization.KSerializer<*>,
            ga.s_2.a,
            ga.s_2.a,
            ga.c_2.a,
            ga.c_2.a,
            childSerializers[9].value as kotlinx.serialization.KSerializer<*>,
            ga.s_2.a,
            ga.s_2.a,
            ga.s_2.a,
            ga.s_2.a,
            ga.s_2.a,
            ga.c_2.a
        )
    }

    /**
     * Returns the same descriptor as the property.
     */
    fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor

    // Each element is written only when it differs from its default, unless defaults are to be encoded.
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AppInfo) {
        // Each element has its own guard, so any subset of the sixteen can be written, always in
        // ascending index order.
        val output = encoder.beginStructure(descriptor)
        val childSerializers = AppInfo.childSerializers
        // Booleans compare with their own defaults, true for isAppAllow and isAdSwitchOn and false
        // for the other two, so a false isAppAllow is written and a true one is not.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.isAppAllow != true)
            output.encodeBooleanElement(descriptor, 0, value.isAppAllow)
        // Strings compare with the empty string, so an empty lastVersion is left out and comes
        // back through the missing-element path when read.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.lastVersion != "")
            output.encodeStringElement(descriptor, 1, value.lastVersion)
        // The list elements compare with one shared value through equals, so a list equal to it is
        // left out.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.allowVersions != s9.s_2.a)
            output.encodeSerializableElement(descriptor, 2, childSerializers[2].value as kotlinx.serialization.KSerializer<Any?>, value.allowVersions)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.updateInfo != s9.s_2.a)
            output.encodeSerializableElement(descriptor, 3, childSerializers[3].value as kotlinx.serialization.KSerializer<Any?>, value.updateInfo)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.downloads != s9.s_2.a)
            output.encodeSerializableElement(descriptor, 4, childSerializers[4].value as kotlinx.serialization.KSerializer<Any?>, value.downloads)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.adUrl != "")
            output.encodeStringElement(descriptor, 5, value.adUrl)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.foreverUrl != "")
            output.encodeStringElement(descriptor, 6, value.foreverUrl)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.isAdSwitchOn != true)
            output.encodeBooleanElement(descriptor, 7, value.isAdSwitchOn)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.isVipHour != false)
            output.encodeBooleanElement(descriptor, 8, value.isVipHour)
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.homeNav != s9.s_2.a)
            output.encodeSerializableElement(descriptor, 9, childSerializers[9].value as kotlinx.serialization.KSerializer<Any?>, value.homeNav)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.shareLink != "")
            output.encodeStringElement(descriptor, 10, value.shareLink)
        // serviceMail is the only string with a non-empty default, so an empty serviceMail differs
        // from it and is written.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.serviceMail != "support@mail.example")
            output.encodeStringElement(descriptor, 11, value.serviceMail)
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.tgLink != "")
            output.encodeStringElement(descriptor, 12, value.tgLink)
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.icFirstBuy != "")
            output.encodeStringElement(descriptor, 13, value.icFirstBuy)
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.icReBuy != "")
            output.encodeStringElement(descriptor, 14, value.icReBuy)
        // isLockFavoritePage, the last element, is written only when it is true or when defaults
        // are requested.
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.isLockFavoritePage != false)
            output.encodeBooleanElement(descriptor, 15, value.isLockFavoritePage)
        output.endStructure(descriptor)
    }
}
