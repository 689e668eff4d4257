package app.data.model

import java.io.Serializable

/**
 * The app update the launch screen offers (UpdateDialogFragment's "extra_update_info"):
 * [lastVersion] the newest version, [link] the page to fetch it from, [updateLog] what changed,
 * [downloadUrl] the APK mirrors, and [isChooseUpdate] whether the running version is still
 * allowed, so the user may put the update off.
 */
data class UpdateInfo(
    val lastVersion: String,
    val link: String?,
    val updateLog: String,
    val downloadUrl: List<String>,
    val isChooseUpdate: Boolean,
) : Serializable
