package app.adapter

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat

/*
 * Names DispatchAdapter uses for members of library classes, bridged to the real ones.
 */

/** MediaMetadataCompat's bundle. */
internal val MediaMetadataCompat.a: Bundle
    get() = bundle
