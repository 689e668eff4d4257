package images

/** A tap on a banner image: [view] is the banner position, [data] the image's item. */
interface ImageListener {
    fun onItemClick(view: Int, data: Any?)
}
