// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.imaging

/** A listener registered with an image layer. */
interface AuthScreen
