package app.items

import com.facebook.imagepipeline.listener.BaseRequestListener

/** The request listener of an in-list reader ad image; an ad's load result changes nothing. */
class AdRequestListener : BaseRequestListener()
