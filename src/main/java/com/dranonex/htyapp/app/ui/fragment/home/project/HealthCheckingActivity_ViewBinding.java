/*
 * Binds HealthCheckingActivity's toolbar, video player, progress bar, person details and layout
 * containers by id. The audio, video and back controls are wired to one onViewClicked. unbind
 * releases every field and listener, throwing if called again. Lookups fail with an error naming
 * the field when an id is missing or holds another type.
 */
package com.dranonex.htyapp.app.ui.fragment.home.project;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.MyProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthCheckingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private HealthCheckingActivity target;

    /**
     * These three keep the clickable views so unbind can clear their listeners after the activity
     * fields are nulled.
     */
    private View viewPlayMp3;
    private View viewPlayVideo;
    private View viewIvBack;

    @UiThread
    public HealthCheckingActivity_ViewBinding(HealthCheckingActivity target) {
        // The decor view is searched, so ids anywhere in the window's layout resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthCheckingActivity_ViewBinding(final HealthCheckingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The id player is stored in the field mVideoView; field names in the messages follow the
        // activity, not the ids.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoView'", VideoView.class);
        // findRequiredView checks only that the view is present; castView below then checks its
        // type, so one view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.play_mp3, "field 'playMp3' and method 'onViewClicked'");
        target.playMp3 = Utils.castView(view, R.id.play_mp3, "field 'playMp3'", TextView.class);
        viewPlayMp3 = view;
        // Debounced: after one click, further clicks are dropped until the main thread runs the
        // re-enable step, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_video, "field 'playVideo' and method 'onViewClicked'");
        target.playVideo = Utils.castView(view, R.id.play_video, "field 'playVideo'", TextView.class);
        viewPlayVideo = view;
        // Same debounce as the audio control, sharing the one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.myProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'myProgress'", MyProgressBar.class);
        target.tv_proCurrent = Utils.findRequiredViewAsType(source, R.id.tv_proCurrent, "field 'tv_proCurrent'", TextView.class);
        // The id view_root fills mVideoRoot, and net_status_layout fills netStatusLayout on the
        // next line.
        target.mVideoRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mVideoRoot'", FrameLayout.class);
        target.netStatusLayout = Utils.findRequiredViewAsType(source, R.id.net_status_layout, "field 'netStatusLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three controls share onViewClicked, which receives the clicked view to tell
                // them apart.
                target.onViewClicked(p0);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_checking = Utils.findRequiredViewAsType(source, R.id.tv_checking, "field 'tv_checking'", TextView.class);
        target.tv_checkName = Utils.findRequiredViewAsType(source, R.id.tv_checkName, "field 'tv_checkName'", TextView.class);
        target.circle_head = Utils.findRequiredViewAsType(source, R.id.circle_head, "field 'circle_head'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthCheckingActivity target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the activity holds no views; reading these fields later gives null.
        target.toolbar = null;
        target.mVideoView = null;
        target.playMp3 = null;
        target.playVideo = null;
        target.iv_sex = null;
        target.myProgress = null;
        target.tv_proCurrent = null;
        target.mVideoRoot = null;
        target.netStatusLayout = null;
        target.iv_back = null;
        target.tv_name = null;
        target.tv_age = null;
        target.tv_checking = null;
        target.tv_checkName = null;
        target.circle_head = null;

        // The kept view references still reach the clickable views even though target's fields are
        // already null.
        viewPlayMp3.setOnClickListener(null);
        viewPlayMp3 = null;
        viewPlayVideo.setOnClickListener(null);
        viewPlayVideo = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
