package app.feed

import android.support.v4.media.session.y_2
import app.data.datastore.UserInfo
import app.entity.UserEntity
import app.sync.DataType

// The account sync's (SyncCoroutine) names for the view model's helpers.

/** The stored user info as the UI shows it (BaseViewModel.toUiInfo). */
internal fun BaseViewModel.toUiInfo(info: UserInfo): UserEntity = BaseViewModel.toUiInfo(info)

/** The user's type (VIP or not), as the sync compares it before and after. */
internal val UserEntity.dataType: DataType get() = type

/** Shows the holder's loading state while the sync runs. */
internal fun dispatchLoad(scope: y_2) = showLoading(scope)
