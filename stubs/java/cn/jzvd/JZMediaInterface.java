package cn.jzvd;

/**
 * Stands in for jiaozivideoplayer's cn.jzvd.JZMediaInterface (the served 7.7.0 lacks
 * Jzvd.OnVideoStateListener, so that library can't be had): the engine a Jzvd plays through.
 * Jzvd makes it by its (Jzvd) constructor. It plays jzvd.jzDataSource's current URL on
 * jzvd.textureView and reports on the main thread through jzvd's callbacks: onPrepared,
 * onStatePlaying, onPlayWhenReady, onCompletion, onError, onVideoSizeChanged. Progress is
 * read by jzvd's tick through getCurrentPosition / getDuration.
 */
public abstract class JZMediaInterface {

    public final Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    /** Opens the source and starts playing as soon as it is ready. */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long timeMs);

    public abstract void release();

    public abstract long getCurrentPosition();

    /** In ms, 0 while unknown. */
    public abstract long getDuration();

    public abstract void setSpeed(float speed);
}
