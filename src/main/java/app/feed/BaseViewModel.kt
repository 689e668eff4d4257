/*
 * Base for the feed view models. It holds the LiveData that screens observe (dialog, toast,
 * navigation) and reads app and user info through the dataStoreManager each subclass supplies. It
 * also builds DialogContent values, most of them through the companion's buildDialog, which sets
 * the icon and pairs each button text with its action. buildResponseDialog turns a NetworkFailure
 * into one of these dialogs, and saveUiState publishes stored user info to UserStore through
 * toUiInfo.
 */
package app.feed

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.state.UserStore
import app.core.ui.DeviceInfo
import app.core.ui.Event
import app.core.ui.RawText
import app.core.ui.Title
import app.core.ui.UiText
import app.data.datastore.DataStoreManager
import app.data.datastore.UserInfo
import app.data.model.DialogButton
import app.data.model.DialogContent
import app.entity.UserEntity
import app.sync.DataType
import com.g2.app.R
import com.g2.app.data.model.ErrorResp
import kotlinx.coroutines.runBlocking
import net.elrarix.NetworkError
import net.elrarix.NetworkFailure
import net.elrarix.ParseErrorResult
import net.elrarix.ServerError
import net.elrarix.ServerErrorResult
import net.elrarix.TimeoutError
import net.elrarix.UnknownError

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    private val _dialog = MutableLiveData<DialogContent?>()
    val dialog: LiveData<DialogContent?> = _dialog

    private val _toast = MutableLiveData<Event<String>?>()
    val toast: LiveData<Event<String>?> = _toast

    /**
     * This is public and mutable, so code outside the class can set it directly; navigation and
     * mutableNavigation expose this same object, so a value set through any of the three reaches
     * every observer.
     */
    val _navigation = MutableLiveData<Any?>()
    val navigation: LiveData<Any?> = _navigation
    /** The same navigation LiveData, as the field the Java actions post to. */
    @JvmField val mutableNavigation: MutableLiveData<Any?> = _navigation

    val _event = MutableLiveData<Any?>()

    /**
     * app, requireApplication and appContext all return the same getApplication() instance; the
     * declared Application type fixes getApplication's generic type argument.
     */
    val app: Application
        get() = getApplication()
    fun requireApplication(): Application = getApplication()
    fun appContext(): Application = getApplication()
    /**
     * Each subclass provides the store; the reading helpers below and the companion's loadSettings
     * and loadUserId all go through it.
     */
    abstract val dataStoreManager: DataStoreManager

    // region Data helpers
    suspend fun loadBookmarkUrl(): String? = dataStoreManager.fetchAppInfo().foreverUrl
    suspend fun loadSupportMail(): String? = dataStoreManager.fetchAppInfo().serviceMail
    /**
     * Signed in means the stored email is neither null nor empty; toUiInfo sets isLogin by the
     * same test, so the two agree.
     */
    suspend fun loadLoginState(): Boolean = !dataStoreManager.fetchUserInfo().email.isNullOrEmpty()
    /**
     * True only for a level of exactly 2; any other level gives false.
     */
    suspend fun hasSubscription(): Boolean = dataStoreManager.fetchUserInfo().level == 2
    suspend fun saveUiState(info: UserInfo) {
        // Converts through toUiInfo first, so subscribers of userFlow get a UserEntity rather than
        // the stored UserInfo.
        UserStore.userFlow.emit(toUiInfo(info))
    }

    // endregion
    fun sendFeedbackMail(context: Context) {
        // runBlocking blocks the calling thread until the stored app info is read. The recipient
        // comes from serviceMail, the app info's feedback address.
        val mail = runBlocking { loadSettings(this@BaseViewModel) }
        // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in a
        // one-element array.
        val recipients = arrayOf(mail)
        val subject = Title(arrayOf(), R.string.myj).resolve(context)
        // The format's placeholders are filled in this order: user id, the fixed version text,
        // device name and Android release.
        val body = Title(arrayOf(
            runBlocking { loadUserId(this@BaseViewModel) },
            "1.1.3-17",
            DeviceInfo.name,
            Build.VERSION.RELEASE
        ), R.string.myk).resolve(context)
        try {
            // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mail; the
            // recipient, subject and body travel as extras.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // NEW_TASK lets startActivity work when context is not an Activity, such as the
                // application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, recipients)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
            }
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.mk7), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * It is open, so subclasses can replace how messages are shown. Setting value directly must
     * happen on the main thread, unlike postValue.
     */
    open fun showMessage(message: String) {
        _toast.value = Event(message)
    }
    /**
     * Uses the server's title and message when the ErrorResp carries them, and falls back to the
     * generic error strings when error, its title or its msg is null; the single button runs
     * action.
     */
    fun buildErrorDialog(
        error: ErrorResp,
        action: () -> Unit,
    ): DialogContent = buildDialog(
        title = RawText(error.error?.title ?: app.getString(R.string.e9k)),
        message = RawText(error.error?.msg ?: app.getString(R.string.cdy)),
        positiveText = Title(arrayOf(), R.string.t5r),
        positiveAction = action,
    )
    /**
     * Same layout as buildErrorDialog, but it always uses the generic error strings.
     */
    fun buildDefaultDialog(action: () -> Unit): DialogContent = buildDialog(
        title = Title(arrayOf(), R.string.e9k),
        message = Title(arrayOf(), R.string.cdy),
        positiveText = Title(arrayOf(), R.string.t5r),
        positiveAction = action,
    )
    /**
     * This builds DialogContent directly instead of going through buildDialog, so it gets its own
     * icon and always has two buttons; cancel defaults to null.
     */
    fun buildTwoButtonDialog(confirm: () -> Unit = {}, cancel: (() -> Unit)? = null): DialogContent =
        DialogContent(
            iconResId = R.drawable.g6r,
            title = Title(arrayOf(), R.string.dfk),
            message = Title(arrayOf(), R.string.t0v),
            positiveText = DialogButton(Title(arrayOf(), R.string.hsd), SwitchRunnable(cancel, this, 0)),
            negativeText = DialogButton(Title(arrayOf(), R.string.qzr), GuardedInvoke(0, confirm)),
        )
    /**
     * isFavorite only chooses the message string; the title, button and action are the same either
     * way.
     */
    fun buildConfirmDialog(isFavorite: Boolean, action: () -> Unit): DialogContent = buildDialog(
        title = Title(arrayOf(), R.string.ttk),
        message = Title(arrayOf(), if (isFavorite) R.string.qwb else R.string.qsq),
        positiveText = Title(arrayOf(), R.string.t5r),
        positiveAction = action,
    )
    /**
     * Goes through buildSimpleDialog, so it gets that builder's icon and a single button.
     */
    fun buildRetryDialog(action: () -> Unit): DialogContent = buildSimpleDialog(
        self = this,
        title = Title(arrayOf(), R.string.vvu),
        message = Title(arrayOf(), R.string.q8m),
        buttonText = Title(arrayOf(), R.string.krj),
        action = action
    )

    companion object {
        // A negative button is added only when both negativeText and negativeAction are given; if
        // either is null the dialog has one button. @JvmStatic makes this a static method for Java
        // callers.
        @JvmStatic
        fun buildDialog(
            title: UiText,
            message: UiText,
            positiveText: Title,
            positiveAction: () -> Unit,
            negativeText: Title? = null,
            negativeAction: (() -> Unit)? = null,
        ) = DialogContent(
            iconResId = R.drawable.g0i,
            title = title,
            message = message,
            positiveText = DialogButton(positiveText, positiveAction),
            negativeText = if (negativeText != null && negativeAction != null)
                DialogButton(negativeText, negativeAction) else null,
        )
        // The when has no else, so its branches must cover every NetworkFailure subtype. Network
        // errors get a fixed dialog whose button does nothing, and server, timeout and unknown
        // errors get the default dialog.
        fun buildResponseDialog(self: app.feed.BaseViewModel, response: NetworkFailure): DialogContent =
            when (response) {
                is NetworkError    -> buildDialog(
                    Title(arrayOf(), R.string.e9k),
                    Title(arrayOf(), 2131952007),
                    Title(arrayOf(), R.string.t5r),
                    {},
                )
                is ServerError, is TimeoutError, is UnknownError -> self.buildDefaultDialog {}
                is ServerErrorResult, is ParseErrorResult -> {
                    // A result whose value is not an ErrorResp, including null, falls back to the
                    // default dialog.
                    val value = response.value
                    if (value is ErrorResp)
                        self.buildErrorDialog(value, ClickListener(self, 1))
                    else self.buildDefaultDialog {}
                }
            }
        // Unlike buildDialog, this never adds a negative button and uses its own icon.
        fun buildSimpleDialog(self: app.feed.BaseViewModel, title: Title, message: UiText, buttonText: Title, action: () -> Unit): DialogContent 
        = DialogContent(
            iconResId = R.drawable.i2f,
            title = title,
            message = message,
            positiveText = DialogButton(buttonText, action),)
        // Returns serviceMail as a non-null String; sendFeedbackMail uses it as the only
        // recipient.
        suspend inline fun loadSettings(self: app.feed.BaseViewModel): String =
            self.dataStoreManager.fetchAppInfo().serviceMail
        suspend inline fun loadUserId(self: app.feed.BaseViewModel): String =
            self.dataStoreManager.fetchUserInfo().uid.toString()
        // Maps stored UserInfo to the UserEntity the UI shows: uid becomes a string, isLogin is
        // true only for a non-empty email, and level goes through DataType.fromType.
        fun toUiInfo(info: UserInfo) = UserEntity(
            uid       = info.uid.toString(),
            email     = info.email,
            isLogin   = !info.email.isNullOrEmpty(),
            level     = DataType.fromType(info.level),
            unlockAt  = info.vipExpiry,
            isFreeVip = info.isFirstBuy,
        )
        /**
         * The dialog a failure hands to its callback, whose button runs [action]: kind 1 offers to
         * try again (the retry dialog), any other kind is the default error dialog.
         */
        @JvmStatic
        fun wrapTask(self: app.feed.BaseViewModel, action: Function0<*>, kind: Int): DialogContent =
            if (kind == 1) self.buildRetryDialog { action.invoke() } else self.buildDefaultDialog { action.invoke() }
    }
}
