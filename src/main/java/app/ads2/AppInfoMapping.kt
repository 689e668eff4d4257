/*
 * Converts an app-info response into the AppInfo model by decoding its JSON-encoded string fields
 * into string lists with the repository's Gson and StringListType.
 */
package app.ads2

import K4.AppInfo
import app.data.model.StringListType
import com.g2.app.data.model.AppInfoResp

suspend fun AppInfoResp.InfoData.map(repository: AdRepository): AppInfo {
  val allowed = repository.gson.fromJson<List<String>>(allowVersions, StringListType())
  // Absent values get defaults: the ad switch is on, the favourite-page lock is off, and the links
  // and icons become empty strings. vipHour means VIP only when it parses to an integer above
  // zero, so "2" gives true, while "0", empty or null give false.
  return AppInfo(
      isAppAllow = isAppAllow,
      lastVersion = lastVersion,
      allowVersions = allowed,
      updateInfo = repository.gson.fromJson(updateInfo, StringListType()),
      downloads = repository.gson.fromJson(downloads, StringListType()),
      adUrl = adUrl,
      foreverUrl = foreverUrl,
      isAdSwitchOn = isAdSwitchOn ?: true,
      isVipHour = vipHour?.takeIf { it.isNotEmpty() }?.toInt()?.let { it > 0 } ?: false,
      homeNav = ArrayList<String>().apply {
        // Each nav field is decoded only when it is non-null, so a missing field leaves its list
        // null, and the check below treats that the same as an empty list.
        val titles = navTitle?.let {
          repository.gson.fromJson<List<String>>(it, StringListType())
        }
        val links = navLink?.let {
          repository.gson.fromJson<List<String>>(it, StringListType())
        }
        // Navigation entries are only built when both titles and links are present.
        if (!titles.isNullOrEmpty() && !links.isNullOrEmpty()) {
          addAll(s9.n_2.j0(titles, links))
        }
      },
      shareLink = shareLink,
      serviceMail = serviceMail,
      tgLink = tgLink ?: "",
      icFirstBuy = icFirstBuy ?: "",
      icReBuy = icReBuy ?: "",
      isLockFavoritePage = isLockFavoritePage ?: false,
  )
}
