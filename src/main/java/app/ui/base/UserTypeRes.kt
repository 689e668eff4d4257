package app.ui.base

import app.sync.DataType
import com.g2.app.R

/** The avatar a user of this membership shows in the toolbar and the drawer header. */
val DataType.iconRes: Int
    get() = if (this == DataType.VIP) R.drawable.ic_user_vip else R.drawable.ic_user_normal

/** The membership's name in the drawer header. */
val DataType.nameRes: Int
    get() = if (this == DataType.VIP) R.string.user_type_vip else R.string.user_type_normal
