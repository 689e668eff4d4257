package app.sync

/**
 * Serial name "com.g2.app.domain.DataType". NORMAL and VIP are the user's membership level
 * ([level] is the value the API sends in UserInfo.level); COMIC and SERIES are the kinds of data a
 * list screen shows and have no level.
 */
enum class DataType(val level: Int?) {
    NORMAL(0),
    VIP(2),
    COMIC(null),
    SERIES(null);

    companion object {
        /** The membership for a user level: VIP for level 2 (as BaseViewModel.hasSubscription reads it), NORMAL for every other value. */
        @JvmStatic
        fun fromType(level: Int): DataType = if (level == VIP.level) VIP else NORMAL
    }
}
