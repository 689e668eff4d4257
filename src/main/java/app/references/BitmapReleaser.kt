package app.references

/** Takes a bitmap that its user is done with. */
interface BitmapReleaser {
    fun consumeBitmap(result: Any?)
}
