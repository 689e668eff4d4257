package app.clip

import android.content.ClipDescription
import android.net.Uri

/** Content committed from a keyboard: its URI, description and optional link URI. */
class Pair2(val contentUri: Uri, val description: ClipDescription, val linkUri: Uri?)
