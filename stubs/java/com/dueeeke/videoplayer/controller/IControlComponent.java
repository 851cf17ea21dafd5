// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videocontroller.StandardVideoController;

/** A view laid over the video that follows the play state. */
public interface IControlComponent {
    void attach(StandardVideoController controller);

    void onPlayStateChanged(int playState);
}
