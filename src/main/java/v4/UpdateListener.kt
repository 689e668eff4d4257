package v4

/**
 * What the main screen's lifecycle tracker holds while it should report app-state changes; the
 * tracker reports only while one is set.
 */
interface UpdateListener
