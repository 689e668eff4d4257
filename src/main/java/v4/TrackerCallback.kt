package v4

/**
 * The listener the main screen hands its lifecycle tracker ([kind] 23: report the app's state
 * changes for the main screen).
 */
class TrackerCallback(val kind: Int) : UpdateListener
