package listing

/**
 * The injector a Hilt activity component provides for ListActivity: ListActivity checks on injection that its component is one
 * (the screen has no injected fields, so there is nothing more to call).
 */
interface ListTracker
