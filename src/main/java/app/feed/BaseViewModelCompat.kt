package app.feed

import app.data.model.DialogButton
import app.data.model.DialogContent
import app.entity.UserEntity
import app.sync.DataType
import text.AdText

/*
 * The view models build dialogs and the UI user under the parameter names they were written with;
 * these map those names onto DialogContent, DialogButton and UserEntity.
 */

/** A dialog with icon [iconResId], a positive button and an optional negative one. */
internal fun DialogContent(
    iconResId: Int,
    title: AdText,
    message: AdText,
    positiveText: DialogButton,
    negativeText: DialogButton? = null,
): DialogContent = DialogContent(
    icon = iconResId,
    title = title,
    message = message,
    positive = positiveText,
    negative = negativeText,
)

/** A button whose action returns a value; the value is dropped when the button is pressed. */
internal fun DialogButton(name: AdText, event: Function0<*>): DialogButton =
    DialogButton(name) { event.invoke() }

/** The UI user: [uid] as id, [isLogin] as isSigned, [level] as type, [unlockAt] as vipExpiry. */
internal fun UserEntity(
    uid: String,
    email: String?,
    isLogin: Boolean,
    level: DataType,
    unlockAt: String?,
    isFreeVip: Boolean,
): UserEntity = UserEntity(
    id = uid,
    email = email,
    isSigned = isLogin,
    type = level,
    vipExpiry = unlockAt,
    isFirstBuy = isFreeVip,
)
