// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

/** The title bar; like the original it shows only in full screen, which this player has not. */
public class TitleView extends TextView implements IControlComponent {
    public TitleView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setTitle(String title) {
        setText(title);
    }

    @Override
    public void attach(StandardVideoController controller) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
