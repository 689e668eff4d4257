package app.type

/**
 * The kind of items a favourite view model keeps: comics (the favourite store) or videos (the
 * video favourite store). The view models touch its companion when they are made.
 */
enum class ItemType {
    COMIC,
    VIDEO;

    companion object
}
