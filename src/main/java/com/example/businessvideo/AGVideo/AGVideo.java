/*
 * Inflates its own layout into the Jzvd player, wires back, share and the play button to click
 * handling and the seek bar to seeking, and forwards back, share and each progress tick to one
 * optional listener. State changes and progress arrive through onStateChanged and onProgress,
 * which update the play icon, spinner, times and seek bar. The listener's other methods are not
 * called from this class.
 */
package com.example.businessvideo.AGVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.businessvideo.R;

import java.util.Locale;

import cn.jzvd.Jzvd;

/**
 * The details screen's player: back and share on top, play/pause in the middle, time and a seek
 * bar below; reports each progress tick to its listener (ProgressClick, in ms).
 */
public class AGVideo extends Jzvd implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public interface JzVideoListener {
        void shareClick();

        void backClick();

        void selectPartsClick();

        void speedClick();

        void nextClick();

        void throwingScreenClick();

        void ProgressClick(long position);
    }

    /**
     * Optional; every call site checks it for null.
     */
    private JzVideoListener jzVideoListener;
    private final View topContainer, bottomContainer;
    private final ImageView startButton;
    private final ProgressBar loadingProgressBar;
    private final SeekBar progressBar;
    private final TextView currentTime, totalTime;

    public AGVideo(Context context) {
        this(context, null);
    }

    public AGVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ag_video_layout, this);
        // Fills the inherited poster field from this layout.
        posterImageView = findViewById(R.id.ag_poster);
        topContainer = findViewById(R.id.ag_top);
        bottomContainer = findViewById(R.id.ag_bottom);
        startButton = findViewById(R.id.ag_start);
        loadingProgressBar = findViewById(R.id.ag_loading);
        progressBar = findViewById(R.id.ag_seek);
        currentTime = findViewById(R.id.ag_current);
        totalTime = findViewById(R.id.ag_total);
        findViewById(R.id.ag_back).setOnClickListener(this);
        findViewById(R.id.ag_share).setOnClickListener(this);
        startButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    public void setJzVideoListener(JzVideoListener listener) {
        jzVideoListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ag_back) {
            if (jzVideoListener != null) jzVideoListener.backClick();
        } else if (id == R.id.ag_share) {
            if (jzVideoListener != null) jzVideoListener.shareClick();
        } else if (id == R.id.ag_start) {
            // Three cases by state: playing or preparing goes to goOnPlayOnPause; paused, prepared
            // or finished resumes on the existing media interface; anything else starts through
            // startVideo if a data source is set. With no data source, nothing happens.
            if (state == STATE_PLAYING || state == STATE_PREPARING) {
                goOnPlayOnPause();
            } else if (mediaInterface != null && (state == STATE_PAUSE || state == STATE_PREPARED || state == STATE_AUTO_COMPLETE)) {
                mediaInterface.start();
            } else if (jzDataSource != null) {
                startVideo();
            }
        }
    }

    /** topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout; this player has
     * no thin bottom progress bar and no retry layout, so the last two have nothing to apply to. */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
    }

    public void speedChange(float speed) {
        // Without a media interface, the speed change is ignored.
        if (mediaInterface != null) mediaInterface.setSpeed(speed);
    }

    @Override
    protected void onStateChanged(int state) {
        startButton.setImageResource(state == STATE_PLAYING || state == STATE_PREPARING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // INVISIBLE keeps the spinner's space in the layout.
        loadingProgressBar.setVisibility(state == STATE_PREPARING ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onProgress(long position, long duration) {
        // The long product comes before the division so the ratio isn't lost: position 30000 of
        // 120000 ms with max 100 gives 25. A duration of zero leaves the bar unchanged.
        if (duration > 0) progressBar.setProgress((int) (position * progressBar.getMax() / duration));
        currentTime.setText(time(position));
        totalTime.setText(time(duration));
        if (jzVideoListener != null) jzVideoListener.ProgressClick(position);
    }

    private static String time(long ms) {
        // Minutes are not wrapped into hours: 125000 ms gives "02:05", and 3725000 ms gives
        // "62:05".
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Dragging neither seeks nor changes the times; only releasing the thumb seeks.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = getDuration();
        // Maps progress back to ms: 50 of 100 on a 120000 ms video seeks to 60000.
        if (mediaInterface != null && duration > 0) mediaInterface.seekTo(seekBar.getProgress() * duration / seekBar.getMax());
    }
}
