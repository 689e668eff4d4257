package favorite

/**
 * The injector a Hilt activity component provides for FavoriteActivity: FavoriteActivity checks on injection that its component is one
 * (the screen has no injected fields, so there is nothing more to call).
 */
interface FavoriteActivityInjector
