package holder

/**
 * Marks a view holder whose item view is a wrapper container built around the real content view.
 */
interface WrapperHolder
