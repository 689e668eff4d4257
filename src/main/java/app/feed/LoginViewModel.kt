/*
 * Backs the sign-up and sign-in pages. Field checks read TextInputEditText contents, signup
 * launches SignupTask in viewModelScope, and the ad loaders turn repository items into
 * ImageAdEntity values. Results reach the UI through pairs of MutableLiveData written here and
 * LiveData views observed by the pages, and several are exposed again under other names. A resend
 * countdown is rebuilt at construction from a stored send time and cancelled in onCleared, while
 * updateMessages refills the shared messages list with tab titles for the current AuthScreen.
 */
package app.feed

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads2.AdRepository
import app.ads2.ContentRepository
import app.adapter.DispatchAdapter
import app.entity.FooterAdEntity
import dagger.Lazy
import app.data.model.AdBean as AdEntity
import app.prefs.GifImageHolder
import app.common.Event
import app.ui.Title
import app.text.selfLinkName
import app.timer.CountdownTimer
import account.AuthScreen
import com.g2.app.R
import com.g2.app.data.entity.ImageAdEntity
import com.google.android.material.textfield.TextInputEditText
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class LoginViewModel(
    val adManager: Lazy<*>,
    val userRepo: Lazy<*>,
    override val dataStoreManager: AdRepository,
    application: Application
) : BaseViewModel(application) {

    /**
     * Delegated to GifImageHolder under this key with default 0L. Because init subtracts it from
     * the current time in milliseconds, the default always lands in the full-countdown branch.
     */
    var lastSendTimeStamp: Long by GifImageHolder("prefs_auth_code_timestamp", 0L)

    val signupFlow = MutableLiveData<Any>()

    val signupFlowData: LiveData<Any> = signupFlow

    val navigation2 = MutableLiveData<Any>()

    val navigation2Data: LiveData<Any> = navigation2

    val adFlow = MutableLiveData<Any>()

    val adFlowData: LiveData<Any> = adFlow

    val message = MutableLiveData<Any>()

    val messageData: LiveData<Any> = message

    val uiState = MutableLiveData<Any>()

    val uiStateData: LiveData<Any> = uiState

    val imageAds = MutableLiveData<Any>()

    val imageAdsData: LiveData<Any> = imageAds

    var timer: CountdownTimer? = null

    /**
     * A null text gives false; otherwise the whole text must match the platform email pattern.
     */
    fun isValidEmail(email: TextInputEditText): Boolean {
        val text = email.text?.toString() ?: return false
        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    fun passwordsMatch(
        password: TextInputEditText,
        confirmPassword: TextInputEditText
    ): Boolean {
        val p1 = password.text?.toString()
        val p2 = confirmPassword.text?.toString()
        // Both fields need non-null text with equal contents, so two empty fields count as
        // matching.
        return p1 != null && p2 != null && p1 == p2
    }

    fun isValidPassword(input: TextInputEditText): Boolean {
        val text = input.text?.toString() ?: return false
        // matches() needs the whole text to fit: six or more ASCII letters or digits. So "abc12"
        // (five characters) and "abc_123" (underscore) both fail.
        return Pattern.compile("[a-zA-Z0-9]{6,}").matcher(text).matches()
    }

    /**
     * A non-empty message is wrapped in a Title with the cancel string and posted as an Event; an
     * empty one posts selfLinkName instead.
     */
    override fun showMessage(message: String) {
        if (message.isNotEmpty()) {
            uiState.postValue(Event(Title(arrayOf(message), R.string.range_cancel)))
        } else {
            uiState.postValue(Event(selfLinkName))
        }
    }

    fun signup(email: String, password: String, onResult: ProviderFunction) {
        // SignupTask runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(block = SignupTask(this, email, password, onResult))
    }

    suspend fun loadImageAds(): FooterAdEntity? {
        // A null list and an empty list both give null rather than an empty FooterAdEntity; every
        // item's adImg and link are read with !!.
        val list = (adManager.get() as ContentRepository).loadBottomItem(
            "login",
            4
        )
        val imageAdEntities = list?.map { ImageAdEntity(it.adId, it.adImg!!, it.link!!) }
        if (imageAdEntities != null && imageAdEntities.isNotEmpty()) {
            return FooterAdEntity(imageAdEntities)
        }
        return null
    }

    suspend fun loadImageAd(): ImageAdEntity? {
        val adEntity: AdEntity? = (adManager.get() as ContentRepository).fetchLogin()
        if (adEntity != null)
            return ImageAdEntity(adEntity.adId, adEntity.adImg!!, adEntity.link!!)
        else
            return null
    }

    val messages = ArrayList<Title>()
    /**
     * The list is cleared before refilling, so titles never pile up across calls. SIGNUP and LOGIN
     * get two titles, VERIFY and PASSWORD_FORGOT one each.
     */
    fun updateMessages(authScreen: AuthScreen) {
        messages.clear()
        when (authScreen) {
            AuthScreen.SIGNUP, AuthScreen.LOGIN -> {
                messages.add(Title(emptyArray(), R.string.common_status))
                messages.add(Title(emptyArray(), R.string.common_error))
            }

            AuthScreen.VERIFY -> {
                messages.add(Title(emptyArray(), R.string.authentication_verification))
            }

            AuthScreen.PASSWORD_FORGOT -> messages.add(Title(emptyArray(), R.string.common_status))
        }
    }

    init {
        // Resume the resend countdown when the last code was sent less than 100 seconds ago.
        val now = System.currentTimeMillis()
        // Whole seconds since the last send. Integer division truncates, so 30.9 s gives 30,
        // leaving 70 seconds to count.
        val diff = (now - lastSendTimeStamp) / 1000
        // Within 100 seconds the countdown resumes with the remainder and starts at once;
        // otherwise a full 100-second countdown is built but not started.
        if (diff < 100L) {
            timer?.cancel()
            timer = CountdownTimer(
                (100 - diff).toInt(),
                null, DispatchAdapter(2, this)
            )
            timer?.start()
        } else {
            timer?.cancel()
            timer = CountdownTimer(
                100,
                null, DispatchAdapter(2, this)
            )
        }
    }

    override fun onCleared() {
        // The countdown ends with the view model, and nulling it makes countdownTimer report none.
        timer?.cancel()
        timer = null
    }

    /* The names the account pages and response steps use for the members above. */

    /** The resend countdown ([timer]). */
    val countdownTimer: CountdownTimer?
        get() = timer

    /**
     * These JvmField aliases hold the same objects as the fields above, so a post through either
     * name reaches the same observers.
     */
    @JvmField val mutableNavigation2: MutableLiveData<Any> = navigation2

    @JvmField val mutableImageAds: MutableLiveData<Any> = imageAds

    @JvmField val mutableMessage: MutableLiveData<Any> = message

    /** The page the account flow ends on (AuthMode events); AccountActivity returns it to its caller. */
    @JvmField val mutableAdFlow: MutableLiveData<Any> = adFlow

    /**
     * Same object as adFlowData, so it carries the AuthMode events described on mutableAdFlow.
     */
    val showDialog: LiveData<Any>
        get() = adFlowData

    /** Error dialogs (DialogContent events) AccountActivity shows. */
    val alertError: LiveData<Any>
        get() = imageAdsData

    /** Step events of the account flow, as AccountActivity observes them: the flow is done (sign-up). */
    val changeFragment: LiveData<Any>
        get() = signupFlowData

    /** Back to the sign-in page. */
    val showLoading: LiveData<Any>
        get() = navigation2Data

    /** The password was reset or changed. */
    val successLogin: LiveData<Any>
        get() = messageData

    /** The account page [type] is shown: its tab titles follow it. */
    fun changeView(type: AuthMode) {
        // FORGET maps to PASSWORD_FORGOT, SIGNUP to SIGNUP, and every other mode to LOGIN, so the
        // VERIFY titles are never chosen here.
        updateMessages(
            when (type) {
                AuthMode.SIGNUP -> AuthScreen.SIGNUP
                AuthMode.FORGET -> AuthScreen.PASSWORD_FORGOT
                else -> AuthScreen.LOGIN
            }
        )
    }

    /** A click event of the account tabs. */
    val clickEvent = MutableLiveData<ClickEvent<Unit>>()

    /** The field checks, as the account pages call them (they read only the given fields). */
    companion object {
        /** Shows [text] as the resend countdown (the sign-up page puts it on its submit label). */
        fun setCountdownText(viewModel: LoginViewModel, text: String) {
            // Posts to the same uiState that showMessage uses, so countdown text and messages
            // reach one observer.
            viewModel.uiState.postValue(app.util3.RawText(text))
        }

        // Apply the same rules as the instance methods of the same names.
        fun isValidEmail(email: TextInputEditText): Boolean {
            val text = email.text?.toString() ?: return false
            return Patterns.EMAIL_ADDRESS.matcher(text).matches()
        }

        fun isValidPassword(input: TextInputEditText): Boolean {
            val text = input.text?.toString() ?: return false
            return Pattern.compile("[a-zA-Z0-9]{6,}").matcher(text).matches()
        }

        fun passwordsMatch(password: TextInputEditText, confirmPassword: TextInputEditText): Boolean {
            val p1 = password.text?.toString()
            val p2 = confirmPassword.text?.toString()
            return p1 != null && p2 != null && p1 == p2
        }
    }
}
