/*
 * prepare must run first: it builds the player for the current URL, which start, pause, seekTo and
 * setSpeed need. isPlaying, getCurrentPosition, getDuration and release also work before prepare
 * or after release.
 */
package com.example.businessvideo.AGVideo;

import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Plays the player's current URL with ExoPlayer (progressive files, or HLS for .m3u8) on its
 * TextureView, and reports back to it on the main thread: ready, playing, play/pause, end, errors.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    private SimpleExoPlayer player;
    /**
     * Makes onPrepared fire only on the first READY; later READY states, as after buffering or a
     * seek, report nothing.
     */
    private boolean prepared;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        player = new SimpleExoPlayer.Builder(jzvd.getContext().getApplicationContext())
                .setLooper(Looper.getMainLooper()).build();
        // Playback starts by itself once ready, without a separate start call.
        player.setPlayWhenReady(true);
        player.addListener(this);
        player.setVideoTextureView(jzvd.textureView);
        player.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl()));
        player.prepare();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            jzvd.onPrepared();
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Only the change to playing is reported; pausing reaches jzvd through
        // onPlayWhenReadyChanged.
        if (isPlaying) jzvd.onStatePlaying();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        jzvd.onPlayWhenReady(playWhenReady);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        jzvd.onError(error);
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        jzvd.onVideoSizeChanged(size.width, size.height);
    }

    @Override
    public void start() {
        // After the end, play alone would not replay, so it first seeks back to the start.
        if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(0);
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long timeMs) {
        player.seekTo(timeMs);
    }

    @Override
    public void release() {
        if (player == null) return;
        // The listener is removed first so no callback reaches jzvd during or after release;
        // nulling the field makes a second release a no-op.
        player.removeListener(this);
        player.release();
        player = null;
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        // C.TIME_UNSET, meaning the length is not yet known, becomes 0, which AGVideo's duration
        // checks skip.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public void setSpeed(float speed) {
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }
}
