/*
 * Holds remote app settings as a serializable value whose sixteen properties all carry defaults,
 * so any value left out keeps its default. The secondary constructor takes a bit mask plus raw,
 * possibly null arguments and picks for each property either the argument or the same default the
 * primary constructor declares. The companion keeps one lazily built serializer slot per element
 * index, filled only for the list-typed properties.
 */
package app.data.datastore

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * Property order is element order: isAppAllow is element 0 (bit 0x1) and isLockFavoritePage is
 * element 15 (bit 0x8000), so reordering properties breaks the masks below and the indices in
 * childSerializers.
 */
@Serializable
data class AppInfo(
    val isAppAllow: Boolean = true,
    val lastVersion: String = "",
    val allowVersions: List<String> = emptyList(),
    val updateInfo: List<String> = emptyList(),
    val downloads: List<String> = emptyList(),
    val adUrl: String = "",
    val foreverUrl: String = "",
    val isAdSwitchOn: Boolean = true,
    val isVipHour: Boolean = false,
    val homeNav: List<String> = emptyList(),
    val shareLink: String = "",

    val serviceMail: String = "help@mail.example",

    val tgLink: String = "",

    val icFirstBuy: String = "",
    val icReBuy: String = "",

    val isLockFavoritePage: Boolean = false
) {

    /**
     * Used by [AppInfoSerializer]: bit n of [seen] tells whether element n was read; an element
     * not read keeps its default.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen: Int, isAppAllow: Boolean, lastVersion: String?, allowVersions: List<*>?, updateInfo: List<*>?,
        downloads: List<*>?, adUrl: String?, foreverUrl: String?, isAdSwitchOn: Boolean, isVipHour: Boolean,
        homeNav: List<*>?, shareLink: String?, serviceMail: String?, tgLink: String?, icFirstBuy: String?,
        icReBuy: String?, isLockFavoritePage: Boolean,
    ) : this(
        isAppAllow = if (seen and 0x1 != 0) isAppAllow else true,
        lastVersion = if (seen and 0x2 != 0) lastVersion!! else "",
        allowVersions = if (seen and 0x4 != 0) allowVersions as List<String> else emptyList(),
        updateInfo = if (seen and 0x8 != 0) updateInfo as List<String> else emptyList(),
        downloads = if (seen and 0x10 != 0) downloads as List<String> else emptyList(),
        adUrl = if (seen and 0x20 != 0) adUrl!! else "",
        foreverUrl = if (seen and 0x40 != 0) foreverUrl!! else "",
        isAdSwitchOn = if (seen and 0x80 != 0) isAdSwitchOn else true,
        isVipHour = if (seen and 0x100 != 0) isVipHour else false,
        homeNav = if (seen and 0x200 != 0) homeNav as List<String> else emptyList(),
        shareLink = if (seen and 0x400 != 0) shareLink!! else "",
        serviceMail = if (seen and 0x800 != 0) serviceMail!! else "help@mail.example",
        tgLink = if (seen and 0x1000 != 0) tgLink!! else "",
        icFirstBuy = if (seen and 0x2000 != 0) icFirstBuy!! else "",
        icReBuy = if (seen and 0x4000 != 0) icReBuy!! else "",
        isLockFavoritePage = if (seen and 0x8000 != 0) isLockFavoritePage else false,
    )

    /**
     * childSerializers has 16 slots, one per element index, matching the sixteen properties.
     */
    companion object {
        /** Lazily built serializers of the properties, by element index (the lists at 2, 3, 4 and 9). */
        @JvmField
        val childSerializers: Array<Lazy<*>> = Array(16) { index ->
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // Indices 2, 3, 4 and 9 are allowVersions, updateInfo, downloads and homeNav, the
                // only List<String> properties; every other slot yields null.
                if (index == 2 || index == 3 || index == 4 || index == 9)
                    kotlinx.serialization.builtins.ListSerializer(String.serializer())
                else null
            }
        }
    }
}
