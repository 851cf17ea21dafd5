// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

/** Shows the position a sideways drag seeks to. */
public class GestureView extends TextView implements IControlComponent {
    /**
     * Shows only the seek time; the library's GestureView also shows volume and brightness with an
     * icon and a progress bar.
     */
    public GestureView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setPadding(24, 12, 24, 12);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** position -1 hides it. */
    public void onSlide(int position, int duration) {
        setVisibility(position < 0 ? GONE : VISIBLE);
        setText(VodControlView.time(position) + " / " + VodControlView.time(duration));
    }

    @Override
    public void attach(StandardVideoController controller) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
