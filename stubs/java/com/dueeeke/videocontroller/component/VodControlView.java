// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dranonex.htyapp.R;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/** The bottom bar: play/pause, next (R.id.iv_next, handled by the app), progress and time. */
public class VodControlView extends LinearLayout implements IControlComponent {
    private final ImageView playButton;
    private final SeekBar seekBar;
    private final TextView timeText;
    private StandardVideoController controller;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            VideoView player = controller.getPlayer();
            seekBar.setMax(player.getDuration());
            seekBar.setProgress(player.getCurrentPosition());
            timeText.setText(time(player.getCurrentPosition()) + "/" + time(player.getDuration()));
            if (player.isPlaying()) postDelayed(this, 500);
        }
    };

    /**
     * Has no full-screen button and never hides itself after a tap or a timeout as the library's
     * bar does; it stays shown in every state from STATE_PREPARED on.
     */
    public VodControlView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton = new ImageView(context);
        addView(playButton);
        ImageView next = new ImageView(context);
        next.setId(R.id.iv_next);
        next.setImageResource(android.R.drawable.ic_media_next);
        addView(next);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        addView(timeText);
        setVisibility(GONE);
        playButton.setOnClickListener(v -> {
            if (controller.getPlayer().isPlaying()) controller.getPlayer().pause();
            else controller.getPlayer().start();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                controller.getPlayer().seekTo(bar.getProgress());
            }
        });
    }

    // The thin progress line of the original shows while the bar is hidden; this bar stays shown.
    public void showBottomProgress(boolean isShow) {
    }

    /**
     * Always minutes and seconds, where the library adds hours past one hour; 3,725,000 ms gives
     * "62:05" here rather than "1:02:05".
     */
    static String time(int ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    @Override
    public void attach(StandardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState >= VideoView.STATE_PREPARED ? VISIBLE : GONE);
        playButton.setImageResource(playState == VideoView.STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        removeCallbacks(progress);
        if (playState >= VideoView.STATE_PREPARED) post(progress);
    }
}
