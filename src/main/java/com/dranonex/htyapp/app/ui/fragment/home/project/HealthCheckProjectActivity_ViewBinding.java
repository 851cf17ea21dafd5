/*
 * Binds HealthCheckProjectActivity's toolbar, list, totals, profile and check-name views by id.
 * Clicks on the commit text and the change button go to onViewClicked. unbind undoes all bindings
 * in one pass and refuses to run twice. The target reference is held only between construction and
 * unbind.
 */
package com.dranonex.htyapp.app.ui.fragment.home.project;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthCheckProjectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private HealthCheckProjectActivity target;

    /**
     * Kept only so unbind can remove the listener; the change button has no field on the activity.
     */
    private View viewBtChange;
    /**
     * Same view as target.tv_commit. It is kept here because unbind nulls the activity field
     * before clearing the listener.
     */
    private View viewTvCommit;

    @UiThread
    public HealthCheckProjectActivity_ViewBinding(HealthCheckProjectActivity target) {
        // Using the decor view as the search root covers the full window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthCheckProjectActivity_ViewBinding(final HealthCheckProjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the id and checks the type, failing with the quoted
        // field name if either is wrong.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_total_current = Utils.findRequiredViewAsType(source, R.id.tv_total_current, "field 'tv_total_current'", TextView.class);
        target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
        target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        viewTvCommit = view;
        // Clicks are ignored until the main thread re-enables the debouncing listener, so a double
        // tap on commit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chekc_head = Utils.findRequiredViewAsType(source, R.id.chekc_head, "field 'chekc_head'", CircleImageView.class);
        target.tv_check_name = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tv_check_name'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_checking_name = Utils.findRequiredViewAsType(source, R.id.tv_checking_name, "field 'tv_checking_name'", TextView.class);
        target.tv_last_check_person = Utils.findRequiredViewAsType(source, R.id.tv_last_check_person, "field 'tv_last_check_person'", TextView.class);
        // A method-only binding: the view is found and given a listener but not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.bt_change, "method 'onViewClicked'");
        viewBtChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthCheckProjectActivity target = this.target;
        // Makes unbind a one-time call; the second call throws instead of touching already cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no views after unbind.
        target.toolbar = null;
        target.recyclerView = null;
        target.tv_total_current = null;
        target.tv_total_num = null;
        target.tv_commit = null;
        target.chekc_head = null;
        target.tv_check_name = null;
        target.tv_age = null;
        target.tv_checking_name = null;
        target.tv_last_check_person = null;

        // Listeners are removed so these views no longer call into the released activity.
        viewBtChange.setOnClickListener(null);
        viewBtChange = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
