package app.feed

import app.data.model.UpdateInfo

/** The update under the names the view model builds it with. */
internal fun UpdateInfo(
    version: String,
    url: String?,
    description: String,
    downloads: List<String>,
    newUpdate: Boolean,
): UpdateInfo = UpdateInfo(
    lastVersion = version,
    link = url,
    updateLog = description,
    downloadUrl = downloads,
    isChooseUpdate = newUpdate,
)
