// Stand-in for DKVideoPlayer (com.dueeeke): the members this app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

import java.util.ArrayList;
import java.util.List;

/** Plays a url with MediaPlayer onto a TextureView; sound goes on while the view is hidden. */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Lacks the library's buffering and start-abort states, so a stall while playing stays
     * STATE_PLAYING here.
     */
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5;

    public interface OnStateChangeListener {
        /**
         * Never called by this stub; the library reports normal, full-screen and tiny-window modes
         * through it.
         */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private final TextureView texture;
    private StandardVideoController controller;
    private MediaPlayer player;
    private Surface surface;
    private String url;
    private int state = STATE_IDLE;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(StandardVideoController videoController) {
        if (controller != null) removeView(controller);
        controller = videoController;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayer(this);
        controller.onPlayStateChanged(state);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * The library picks its engine through a player factory, takes audio focus and keeps the
     * screen on while playing; this stub always uses android.media.MediaPlayer and does neither of
     * the last two.
     */
    public void start() {
        if (state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETED || state == STATE_PREPARED) {
            player.start();
            setState(STATE_PLAYING);
            return;
        }
        if (state != STATE_IDLE && state != STATE_ERROR) return;
        if (player != null) player.release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            start();
        });
        player.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, w, h) -> fit(w, h));
        try {
            player.setDataSource(getContext(), Uri.parse(url));
            if (surface != null) player.setSurface(surface);
            player.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (!isPlaying()) return;
        player.pause();
        setState(STATE_PAUSED);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void release() {
        if (player == null) return;
        player.release();
        player = null;
        setState(STATE_IDLE);
    }

    public int getDuration() {
        return player != null && state >= STATE_PREPARED ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return player != null && state >= STATE_PREPARED ? player.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        if (player != null && state >= STATE_PREPARED) player.seekTo(position);
    }

    private void setState(int playState) {
        state = playState;
        if (controller != null) controller.onPlayStateChanged(playState);
        for (OnStateChangeListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(playState);
    }

    /** Keeps the picture's aspect ratio inside this view. */
    private void fit(int w, int h) {
        if (w == 0 || h == 0 || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        texture.setLayoutParams(new LayoutParams((int) (w * scale), (int) (h * scale), Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (player != null) player.setSurface(null);
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
