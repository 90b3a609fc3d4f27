/*
 * Imitates a video player view, a black FrameLayout whose TextureView is measured to the video's
 * aspect ratio. setUp stores the source and engine class, and startVideo first releases any other
 * current player, then builds the engine through its (Jzvd) constructor and calls prepare. The
 * engine's main-thread callbacks move the state and notify the listener, and while the state is
 * STATE_PLAYING a handler tick calls onProgress every 300 ms. Fullscreen moves the view into the
 * activity's content view and later restores its old parent, index and layout params. The static
 * methods act on the one player held in CURRENT_JZVD.
 */
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stands in for jiaozivideoplayer's cn.jzvd.Jzvd: the served 7.7.0 lacks OnVideoStateListener and
 * setOnVideoStateListener, which the app calls, so that player can't be had. A player view with the
 * members the app calls: a video surface, states and screens, setUp / startVideo (the media
 * interface is made from the class given, by its (Jzvd) constructor), a progress tick while playing
 * (onProgress, for subclasses), pause / release / fullscreen of the current player, and the
 * callbacks its media interface reports through (on the main thread).
 */
public abstract class Jzvd extends FrameLayout {

    public static final int SCREEN_NORMAL = 0, SCREEN_FULLSCREEN = 1, SCREEN_TINY = 2;
    public static final int STATE_IDLE = -1, STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSE = 4, STATE_AUTO_COMPLETE = 5, STATE_ERROR = 6;
    public static final int PROGRESS_INTERVAL_MS = 300;

    public static Jzvd CURRENT_JZVD;
    public static long lastAutoFullscreenTime;

    public int screen = SCREEN_NORMAL;
    public int state = STATE_IDLE;
    public JZDataSource jzDataSource;
    public Class mediaInterfaceClass;
    public JZMediaInterface mediaInterface;
    public ImageView posterImageView;
    public final TextureView textureView;
    protected OnVideoStateListener onVideoStateListener;

    private int videoWidth, videoHeight;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_PLAYING || mediaInterface == null) return;
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            onProgress(mediaInterface.getCurrentPosition(), getDuration());
        }
    };

    public interface OnVideoStateListener {
        void onStart();

        void onPause(boolean playWhenReady);

        void onEnd();
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) { // fit the video's aspect
                int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
                if (videoWidth > 0 && videoHeight > 0) {
                    if ((long) w * videoHeight > (long) h * videoWidth) w = h * videoWidth / videoHeight;
                    else h = w * videoHeight / videoWidth;
                }
                setMeasuredDimension(w, h);
            }
        };
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnVideoStateListener(OnVideoStateListener listener) {
        onVideoStateListener = listener;
    }

    public void setUp(JZDataSource dataSource, int screen, Class mediaInterfaceClass) {
        if (mediaInterface != null) reset();
        this.jzDataSource = dataSource;
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        setState(STATE_NORMAL);
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) releaseAllVideos();
        if (mediaInterface != null) mediaInterface.release();
        CURRENT_JZVD = this;
        try {
            mediaInterface = (JZMediaInterface) mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no (Jzvd) constructor in " + mediaInterfaceClass, e);
        }
        setState(STATE_PREPARING);
        mediaInterface.prepare();
    }

    public long getDuration() {
        return mediaInterface == null ? 0 : mediaInterface.getDuration();
    }

    /** Stops and frees the engine; the view stays set up and can start again. */
    public void reset() {
        gotoNormalScreen();
        handler.removeCallbacks(progressTick);
        if (mediaInterface != null) mediaInterface.release();
        mediaInterface = null;
        setState(STATE_NORMAL);
    }

    protected void setState(int state) {
        this.state = state;
        if (state != STATE_PLAYING) handler.removeCallbacks(progressTick);
        onStateChanged(state);
    }

    /** For subclasses: the state has changed. */
    protected void onStateChanged(int state) {
    }

    /** For subclasses: every PROGRESS_INTERVAL_MS while playing, and once at the end; in ms. */
    protected void onProgress(long position, long duration) {
    }

    // ---- callbacks of the media interface (main thread) ----

    public void onPrepared() {
        if (state == STATE_PREPARING) setState(STATE_PREPARED);
    }

    public void onStatePlaying() {
        setState(STATE_PLAYING);
        handler.removeCallbacks(progressTick);
        progressTick.run();
        if (onVideoStateListener != null) onVideoStateListener.onStart();
    }

    public void onPlayWhenReady(boolean playWhenReady) {
        if (!playWhenReady && state != STATE_AUTO_COMPLETE && state != STATE_ERROR) setState(STATE_PAUSE);
        if (onVideoStateListener != null) onVideoStateListener.onPause(playWhenReady);
    }

    public void onCompletion() {
        long duration = getDuration();
        setState(STATE_AUTO_COMPLETE);
        onProgress(duration, duration);
        if (onVideoStateListener != null) onVideoStateListener.onEnd();
    }

    public void onError(Exception e) {
        Log.e("JZVD", "playback error: " + e);
        setState(STATE_ERROR);
    }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        textureView.requestLayout();
    }

    // ---- screens ----

    public void gotoFullscreen() {
        Activity activity = activity();
        if (screen == SCREEN_FULLSCREEN || activity == null || getParent() == null) return;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        screen = SCREEN_FULLSCREEN;
    }

    public void gotoNormalScreen() {
        if (screen != SCREEN_FULLSCREEN || normalParent == null) return;
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        screen = SCREEN_NORMAL;
        Activity activity = activity();
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Fullscreen in landscape: x > 0 (gravity along +x, the device's top to the left) or reverse. */
    public void autoFullscreen(float x) {
        if (state != STATE_PLAYING && state != STATE_PAUSE) return;
        gotoFullscreen();
        Activity activity = activity();
        if (activity != null) activity.setRequestedOrientation(x > 0
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    public void autoQuitFullscreen() {
        gotoNormalScreen();
    }

    private Activity activity() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    // ---- the current player ----

    /** Pauses the current player if it plays or is about to. */
    public static void goOnPlayOnPause() {
        Jzvd j = CURRENT_JZVD;
        if (j != null && j.mediaInterface != null
                && (j.state == STATE_PLAYING || j.state == STATE_PREPARING || j.state == STATE_PREPARED)) {
            j.mediaInterface.pause();
            j.setState(STATE_PAUSE);
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /** Leaves fullscreen; true when there was one to leave. */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        }
        return false;
    }
}
