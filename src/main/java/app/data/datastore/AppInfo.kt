package app.data.datastore

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a stored copy missing any key still decodes, and a
 * default-valued property may be left out when encoding.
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
)
