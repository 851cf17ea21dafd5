// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/** A start button before playing, a spinner while preparing. */
public class PrepareView extends FrameLayout implements IControlComponent {
    private final ImageView startButton;
    private final ProgressBar loading;
    private StandardVideoController controller;

    /**
     * Unlike the library's PrepareView, this one has no cover picture and no prompt before playing
     * over mobile data.
     */
    public PrepareView(Context context) {
        super(context);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> controller.getPlayer().start());
    }

    /** Lets a tap anywhere on this view start playing. */
    public void setClickStart() {
        setOnClickListener(v -> controller.getPlayer().start());
    }

    @Override
    public void attach(StandardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
        startButton.setVisibility(playState == VideoView.STATE_IDLE ? VISIBLE : GONE);
        loading.setVisibility(playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
    }
}
