// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package resize

/** Fresco's ResizeOptions. */
typealias ResizeSpec = com.facebook.imagepipeline.common.ResizeOptions
