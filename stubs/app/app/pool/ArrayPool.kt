// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.pool

/** Glide's pool of reusable arrays. */
typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
