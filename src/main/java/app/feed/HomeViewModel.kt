/*
 * Holds launch-time logic: turning dotted version strings into comparable integers, loading the
 * opening-screen images, reporting where the install came from and building the update model. The
 * install report reads the clipboard and sends an install body through the token repository. It
 * drains the returned flow, then saves the channel and tag locally. Results and launch observers
 * are exposed through the result, dialog and toast LiveData, with alias members for the launch
 * steps.
 */
package app.feed

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.data.datastore.AppInfo
import app.data.model.UpdateInfo
import dagger.Lazy
import app.mapper.toImageAdEntity
import app.network.HostConfigStore
import app.network.TokenRepository
import app.report.AdBannerEntity
import com.g2.app.data.model.InstallBody
import kotlinx.coroutines.flow.collect
import kotlin.math.pow

class HomeViewModel(
    private val hostRepo: HostConfigStore,
    val appRepo: Lazy<app.network.NetworkDependencies>,
    val userRepo: Lazy<TokenRepository>,
    val comicRepo: Lazy<app.network.RemoteDataRepository>,
    private val adManager: Lazy<ContentRepository>,
    override val dataStoreManager: AdRepository,
    /** The device's id, the uid the register step signs. */
    val uid: Lazy<String>,
    application: Application
) : BaseViewModel(application) {


    // "1.2.3" -> 1 * 10^6 + 2 * 10^3 + 3
    fun parseVersionCode(version: String): Int {
        val delimiter = Regex("\\.")
        // Trailing empty pieces are dropped, so "1.2." reads as "1.2" = 1002, and a piece that is
        // not a number throws from toInt. Weights depend on the part count, so "1.2" (1002) and
        // "1.2.0" (1002000) differ; codes are comparable only between versions with the same
        // number of parts.
        val parts = delimiter.split(version).dropLastWhile { it.isEmpty() }
        var code = 0
        parts.forEachIndexed { index, value ->
            code += value.toInt() * 10f.pow((parts.lastIndex - index) * 3).toInt()
        }
        return code
    }

    /**
     * Returns the mapped list of "opening_screen" images, or null when the load gives nothing.
     */
    suspend fun loadOpeningScreen(): List<Any?>? {
        adManager.get()
            .loadFullImage("opening_screen", false)
            ?.map { it.toImageAdEntity() }
            ?.toCollection(ArrayList())
            ?.let { return it }
        return null
    }

    suspend fun reportInstallSource() {
        val clipboard = requireApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboard.primaryClip
        val utm = clipData?.getItemAt(0)?.text?.toString()

        // A tag is built only from a network URL on the clipboard that has both utm_source and
        // utm_medium: source a and medium b give "a/b". Any other clipboard content sends no tag.
        val installBody = if (utm != null && URLUtil.isNetworkUrl(utm)) {
            val uri = Uri.parse(utm)
            val source = uri.getQueryParameter("utm_source")
            val label = if (source != null) uri.getQueryParameter("utm_medium") else null
            val tag = if (source != null && label != null) "$source/$label" else null

            InstallBody("g2", tag)
        } else {
            InstallBody("g2", null)
        }
        val token = userRepo.get()
        val engage = token.sendInstallInfo(installBody)
        // Collecting drains the returned flow, so the request flow completes before anything is
        // saved below.
        engage.collect()

        // The channel is saved under type 2 on every run; the tag is saved under type 3 only when
        // one was found.
        AdBannerEntity(2, installBody.channel, false).save()
        installBody.utm?.let { AdBannerEntity(3, it, false).save() }
    }

    val resultLiveData = MutableLiveData<Any?>()
    val resultState: LiveData<Any?> = resultLiveData

    lateinit var pendingAction: Lazy<out Any?>

    fun toUiModel(appInfo: AppInfo, newUpdate: Boolean): UpdateInfo {
        // The update notes are concatenated with no separator.
        val description = appInfo.updateInfo.joinToString(separator = "") { it.toString() }
        return UpdateInfo(
            version = appInfo.lastVersion,
            url = appInfo.foreverUrl,
            description = description,
            downloads = appInfo.downloads,
            newUpdate = newUpdate
        )
    }

    /** The host store the host race fills (the launch steps' name for [hostRepo]). */
    val hostRepository: HostConfigStore
        get() = hostRepo

    /** The version check's name for [parseVersionCode]. */
    fun versionCode(version: String): Int = parseVersionCode(version)

    /** Where the version check posts the update it found. */
    val store: MutableLiveData<Any?>
        get() = resultLiveData

    // What the launch screen observes: dialogs to show, messages to toast, the update found.
    val launchData get() = dialog
    val statusData get() = toast
    val resultData get() = resultState

    companion object {
        /** No view-model state depends on the token's arrival in this tree (token.pb and the in-memory token are written by AuthResultCollector). */
        @Suppress("UNUSED_PARAMETER")
        fun onTokenSuccess(viewModel: HomeViewModel) = Unit
    }
}
