package player

/** The video player manager (GSYVideoManager), under the name the player controls import. */
typealias VideoManagerProvider = com.shuyu.gsyvideoplayer.GSYVideoManager
