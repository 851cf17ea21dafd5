// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends StateView {
    public ErrorView(Context context) {
        super(context, "播放出错，点击重试", VideoView.STATE_ERROR);
    }
}
