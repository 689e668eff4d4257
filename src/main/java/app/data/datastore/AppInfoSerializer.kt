package app.data.datastore

import androidx.appcompat.widget.x_2
import C1.e0_2

object AppInfoSerializer : ga.i_2<AppInfo> {
    private val descriptor: ea.d_2 =
        ga.p_2("com.g2.app.data.datastore.AppInfo", this, 16).apply {
            k("isAppAllow", true)
            k("lastVersion", true)
            k("allowVersions", true)
            k("updateInfo", true)
            k("downloads", true)
            k("adUrl", true)
            k("foreverUrl", true)
            k("isAdSwitchOn", true)
            k("isVipHour", true)
            k("homeNav", true)
            k("shareLink", true)
            k("serviceMail", true)
            k("tgLink", true)
            k("icFirstBuy", true)
            k("icReBuy", true)
            k("isLockFavoritePage", true)
        }

    override fun a(): Array<ca.a_2<*>> = ga.n_2.b

    @Suppress("UNCHECKED_CAST")
    override fun b(decoder: x_2): AppInfo {
        val input = decoder.b(descriptor)
        val childSerializers = AppInfo.childSerializers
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
        var isAppAllow = false
        var isAdSwitchOn = false
        var isVipHour = false
        var isLockFavoritePage = false
        while (reading) {
            // Indexes follow the order of the k calls above. Reordering those calls changes which
            // field each index fills.
            when (val index = input.i(descriptor)) {
                -1 -> reading = false
                0 -> {
                    isAppAllow = input.h(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    lastVersion = input.q(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // The list read so far is passed back in, so a repeated element is decoded
                    // against the earlier value.
                    allowVersions = input.n(descriptor, 2, childSerializers[2].value as ca.a_2<Any?>, allowVersions) as List<*>?
                    seen = seen or 4
                }
                3 -> {
                    updateInfo = input.n(descriptor, 3, childSerializers[3].value as ca.a_2<Any?>, updateInfo) as List<*>?
                    seen = seen or 8
                }
                4 -> {
                    downloads = input.n(descriptor, 4, childSerializers[4].value as ca.a_2<Any?>, downloads) as List<*>?
                    seen = seen or 0x10
                }
                5 -> {
                    adUrl = input.q(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    foreverUrl = input.q(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    isAdSwitchOn = input.h(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    isVipHour = input.h(descriptor, 8)
                    seen = seen or 0x100
                }
                9 -> {
                    homeNav = input.n(descriptor, 9, childSerializers[9].value as ca.a_2<Any?>, homeNav) as List<*>?
                    seen = seen or 0x200
                }
                10 -> {
                    shareLink = input.q(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    serviceMail = input.q(descriptor, 11)
                    seen = seen or 0x800
                }
                12 -> {
                    tgLink = input.q(descriptor, 12)
                    seen = seen or 0x1000
                }
                13 -> {
                    icFirstBuy = input.q(descriptor, 13)
                    seen = seen or 0x2000
                }
                14 -> {
                    icReBuy = input.q(descriptor, 14)
                    seen = seen or 0x4000
                }
                15 -> {
                    isLockFavoritePage = input.h(descriptor, 15)
                    seen = seen or 0x8000
                }

                else -> throw ca.e_2(index)
            }
        }
        input.t(descriptor)
        // After seen, the arguments follow element index order, 0 to 15.
        return AppInfo(
            seen, isAppAllow, lastVersion, allowVersions, updateInfo, downloads, adUrl, foreverUrl,
            isAdSwitchOn, isVipHour, homeNav, shareLink, serviceMail, tgLink, icFirstBuy, icReBuy,
            isLockFavoritePage
        )
    }

    /**
     * This array is one serializer per element in index order. Booleans are at 0, 7, 8 and 15,
     * list serializers at 2, 3, 4 and 9, and strings everywhere else.
     */
    override fun c(): Array<ca.a_2<*>> {
        val childSerializers = AppInfo.childSerializers
        return arrayOf(
            ga.c_2.a,
            ga.s_2.a,
            childSerializers[2].value as ca.a_2<*>,
            childSerializers[3].value as ca.a_2<*>,
            childSerializers[4].value as ca.a_2<*>,
            ga.s_2.a,
            ga.s_2.a,
            ga.c_2.a,
            ga.c_2.a,
            childSerializers[9].value as ca.a_2<*>,
            ga.s_2.a,
            ga.s_2.a,
            ga.s_2.a,
            ga.s_2.a,
            ga.s_2.a,
            ga.c_2.a
        )
    }

    override fun d(): ea.d_2 = descriptor

    // Each element is written only when it differs from its default, unless defaults are to be encoded.
    @Suppress("UNCHECKED_CAST")
    override fun e(encoder: e0_2, value: AppInfo) {
        val output = encoder.a(descriptor)
        val childSerializers = AppInfo.childSerializers
        // Defaults differ by field: isAppAllow and isAdSwitchOn default to true and the other
        // booleans to false. Strings default to empty except serviceMail, and lists compare
        // against one shared empty list.
        if (output.o(descriptor) || value.isAppAllow != true)
            output.c(descriptor, 0, value.isAppAllow)
        if (output.o(descriptor) || value.lastVersion != "")
            output.l(descriptor, 1, value.lastVersion)
        if (output.o(descriptor) || value.allowVersions != s9.s_2.a)
            output.i(descriptor, 2, childSerializers[2].value as ca.a_2<Any?>, value.allowVersions)
        if (output.o(descriptor) || value.updateInfo != s9.s_2.a)
            output.i(descriptor, 3, childSerializers[3].value as ca.a_2<Any?>, value.updateInfo)
        if (output.o(descriptor) || value.downloads != s9.s_2.a)
            output.i(descriptor, 4, childSerializers[4].value as ca.a_2<Any?>, value.downloads)
        if (output.o(descriptor) || value.adUrl != "")
            output.l(descriptor, 5, value.adUrl)
        if (output.o(descriptor) || value.foreverUrl != "")
            output.l(descriptor, 6, value.foreverUrl)
        if (output.o(descriptor) || value.isAdSwitchOn != true)
            output.c(descriptor, 7, value.isAdSwitchOn)
        if (output.o(descriptor) || value.isVipHour != false)
            output.c(descriptor, 8, value.isVipHour)
        if (output.o(descriptor) || value.homeNav != s9.s_2.a)
            output.i(descriptor, 9, childSerializers[9].value as ca.a_2<Any?>, value.homeNav)
        if (output.o(descriptor) || value.shareLink != "")
            output.l(descriptor, 10, value.shareLink)
        if (output.o(descriptor) || value.serviceMail != "support@mail.example")
            output.l(descriptor, 11, value.serviceMail)
        if (output.o(descriptor) || value.tgLink != "")
            output.l(descriptor, 12, value.tgLink)
        if (output.o(descriptor) || value.icFirstBuy != "")
            output.l(descriptor, 13, value.icFirstBuy)
        if (output.o(descriptor) || value.icReBuy != "")
            output.l(descriptor, 14, value.icReBuy)
        if (output.o(descriptor) || value.isLockFavoritePage != false)
            output.c(descriptor, 15, value.isLockFavoritePage)
        output.m(descriptor)
    }
}
