// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

/** A message over the video, shown in one play state; a tap starts playing again. */
class StateView extends TextView implements IControlComponent {
    private final int shownState;

    StateView(Context context, String text, int shownState) {
        super(context);
        this.shownState = shownState;
        setText(text);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    @Override
    public void attach(StandardVideoController controller) {
        setOnClickListener(v -> controller.getPlayer().start());
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == shownState ? VISIBLE : GONE);
    }
}
