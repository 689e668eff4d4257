package app.refresh

/** A screen with a pull-to-refresh list: reset or clear its content and tell whether a refresh is running. */
interface RefreshHost {
    fun resetState()
    fun isRefreshIdle(): Boolean
    fun clearState()
}
