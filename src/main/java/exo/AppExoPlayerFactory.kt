package exo

import android.content.Context
import xyz.doikki.videoplayer.player.PlayerFactory

/** Makes the [AppExoMediaPlayer]s of the app's video views. */
class AppExoPlayerFactory : PlayerFactory<AppExoMediaPlayer>() {
    override fun createPlayer(context: Context): AppExoMediaPlayer = AppExoMediaPlayer(context)
}
