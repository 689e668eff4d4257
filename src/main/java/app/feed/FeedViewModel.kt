/*
 * Holds the feed screen's item list and live data, and starts loading when it is created and on
 * every refresh. Both launches run on the IO dispatcher in viewModelScope, so they end with the
 * view model. uploadProfileImage builds a multipart form from the token, the stored user's uid and
 * a cached temp image. It returns null when no such image exists.
 */
package app.feed

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.viewModelScope
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.entity.MemberItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class FeedViewModel(
    val userRepo: dagger.Lazy<*>,
    private val adManager: dagger.Lazy<*>,
    override val dataStoreManager: AdRepository,
    application: Application
) : BaseViewModel(application) {
    val items = ArrayList<Any>()

    private val mutableUiState = androidx.lifecycle.MutableLiveData<Any?>()
    /**
     * uiState exposes the same MutableLiveData instance, so outside code can also post to it.
     */
    val uiState: androidx.lifecycle.MutableLiveData<Any?> = mutableUiState
    internal val mutableEvents = androidx.lifecycle.MutableLiveData<Any?>()

    val events: androidx.lifecycle.MutableLiveData<Any?> = mutableEvents

    init {
        viewModelScope.launch(Dispatchers.IO) { launchInit() }
    }

    fun provideDataStoreManager(): AdRepository {
        return dataStoreManager
    }

    fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) { launchRefresh() }
    }



    /**
     * Returns null when the query yields null; any entry with a null image or webUrl makes the
     * mapping throw because of the !! assertions.
     */
    suspend fun loadUserInfo(): List<MemberItem>? {
        val list = (adManager.get() as ContentRepository)
            .queryList("user_info", -1)
            ?: return null

        return list.map {
            MemberItem(
                it.id,
                it.name,
                it.image!!,
                it.webUrl!!
            )
        }
    }

    suspend fun uploadProfileImage(
        viewModel: FeedViewModel,
        token: String
    ): RequestBody? {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", token)
        body.addFormDataPart(
            "token_uid",
            viewModel.dataStoreManager.getUserInfo().uid.toString()
        )

        // Find the first existing temp upload file
        val fileName = findTempUploadFile(viewModel) ?: return null
        val file = File(fileName)
        val uri = Uri.fromFile(file)
        // For a non-content Uri the MIME type comes from the lowercased extension, so
        // temp_upload.PNG is looked up as png; a null type leaves the image part without a media
        // type.
        val type = if ("content" == uri.scheme) {
            viewModel.app().contentResolver.getType(uri)
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        }

        body.addFormDataPart(
            "uploadimg", file.name,
            file.asRequestBody(
                type?.toMediaTypeOrNull()
            )
        )

        return body.build()
    }

    fun FeedViewModel.findTempUploadFile(viewModel: FeedViewModel): String? {
        // Extensions are tried in order, so temp_upload.jpg wins over .jpeg and .png when several
        // exist in the cache directory.
        for (ext in listOf("jpg", "jpeg", "png")) {
            val path = "${viewModel.app().cacheDir}/temp_upload.$ext"
            if (File(path).exists()) {
                return path
            }
        }
        return null
    }


    companion object
}
