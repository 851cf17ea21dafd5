/*
 * Wires a CommunicationActivity's views into its fields, routes taps on three of them to its
 * single onViewClicked method, and undoes all of that in unbind. The one-argument constructor
 * searches the activity's whole window, while the two-argument one searches under any given root
 * view. Each lookup fails at once if the id is absent or the view has the wrong type. The three
 * clickable views are kept so unbind can detach their listeners, and unbind may run only once per
 * binding.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunicationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private CommunicationActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these exact views.
     */
    private View view7f08010a;
    private View view7f080149;
    private View view7f080132;

    @UiThread
    public CommunicationActivity_ViewBinding(CommunicationActivity target) {
        // The decor view is the root of the whole window, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunicationActivity_ViewBinding(final CommunicationActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The view is looked up once and then cast, so one lookup serves both the field and the
        // click listener; the description string ends up in the error message if either step
        // fails.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f08010a = view;
        // The debouncing listener drops rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same handler, so the activity must tell the sources
                // apart by the clicked view.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        view7f080149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.rl_active_back = Utils.findRequiredViewAsType(source, R.id.rl_active_back, "field 'rl_active_back'", LinearLayout.class);
        target.tv_check_hint = Utils.findRequiredViewAsType(source, R.id.tv_check_hint, "field 'tv_check_hint'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_countComment = Utils.findRequiredViewAsType(source, R.id.tv_countComment, "field 'tv_countComment'", TextView.class);
        target.tv_persons = Utils.findRequiredViewAsType(source, R.id.tv_persons, "field 'tv_persons'", TextView.class);
        target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // iv_join is only a click source with no field, but it is still stored so unbind can clear
        // its listener.
        view = Utils.findRequiredView(source, R.id.iv_join, "method 'onViewClicked'");
        view7f080132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommunicationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as released even if a later step throws.
        this.target = null;

        target.toolbar = null;
        target.iv_back = null;
        target.iv_share = null;
        target.tv_title = null;
        target.appbar = null;
        target.collapsing_toolbar = null;
        target.rl_active_back = null;
        target.tv_check_hint = null;
        target.tv_count = null;
        target.tv_countComment = null;
        target.tv_persons = null;
        target.mImageWatcher = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tv_content = null;

        // Removing the listeners drops the anonymous classes that still hold the activity.
        view7f08010a.setOnClickListener(null);
        view7f08010a = null;
        view7f080149.setOnClickListener(null);
        view7f080149 = null;
        view7f080132.setOnClickListener(null);
        view7f080132 = null;
    }
}
