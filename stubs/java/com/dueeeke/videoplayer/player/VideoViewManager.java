// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    // This player never asks before using mobile data, so it plays on any network.
    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
    }
}
