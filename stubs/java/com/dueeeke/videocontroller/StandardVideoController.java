// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/** Holds the control views over the video; a sideways drag on free space seeks. */
public class StandardVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private VideoView player;
    private boolean canChangePosition;
    private float downX;
    private int downPosition, slidePosition;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent... controlComponents) {
        for (IControlComponent c : controlComponents) {
            components.add(c);
            addView((View) c);
            c.attach(this);
        }
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public VideoView getPlayer() {
        return player;
    }

    public void setPlayer(VideoView videoView) {
        player = videoView;
    }

    public void onPlayStateChanged(int playState) {
        for (IControlComponent c : components) c.onPlayStateChanged(playState);
    }

    /**
     * Handles only a sideways drag to seek; the library's controller also changes brightness and
     * volume on vertical drags and pauses or resumes on a double tap, which this stub ignores.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int duration = player == null ? 0 : player.getDuration();
        if (!canChangePosition || duration <= 0) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                slidePosition = downPosition = player.getCurrentPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                slidePosition = (int) Math.max(0, Math.min(duration, downPosition + (e.getX() - downX) / getWidth() * duration));
                showSlide(slidePosition, duration);
                break;
            case MotionEvent.ACTION_UP:
                if (slidePosition != downPosition) player.seekTo(slidePosition);
            case MotionEvent.ACTION_CANCEL:
                showSlide(-1, duration);
                break;
        }
        return true;
    }

    private void showSlide(int position, int duration) {
        for (IControlComponent c : components) {
            if (c instanceof GestureView) ((GestureView) c).onSlide(position, duration);
        }
    }
}
