/*
 * Stand-in for GSYVideoPlayer's ExoPlayer-backed tv.danmaku.ijk.media.exo2.Exo2PlayerManager (not served).
 * It hands playback to the served androidx.media3 ExoPlayer.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
    private ExoPlayer player;
    private Player.Listener listener;

    /** Gets the player's state changes (ready, buffering, ended, errors); set before initVideoPlayer. */
    @Override
    public void setListener(Player.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void initVideoPlayer(Context context, String url, float speed, boolean mute) {
        release();
        player = new ExoPlayer.Builder(context.getApplicationContext()).build();
        if (listener != null) player.addListener(listener);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.setPlaybackParameters(new PlaybackParameters(speed));
        player.setVolume(mute ? 0f : 1f);
        player.prepare();
    }

    @Override public void setSurface(Surface surface) { if (player != null) player.setVideoSurface(surface); }
    @Override public void start() { if (player != null) player.play(); }
    @Override public void pause() { if (player != null) player.pause(); }
    @Override public void seekTo(long position) { if (player != null) player.seekTo(position); }
    @Override public long getCurrentPosition() { return player == null ? 0L : player.getCurrentPosition(); }

    @Override
    public long getDuration() {
        if (player == null) return 0L;
        long d = player.getDuration();
        // ExoPlayer reports a duration it doesn't know yet, such as before the media is prepared,
        // as the negative C.TIME_UNSET; this stub returns 0 instead.
        return d < 0 ? 0L : d;
    }

    @Override public boolean isPlaying() { return player != null && player.isPlaying(); }
    @Override public void setSpeed(float speed) { if (player != null) player.setPlaybackParameters(new PlaybackParameters(speed)); }
    @Override public void setNeedMute(boolean needMute) { if (player != null) player.setVolume(needMute ? 0f : 1f); }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
