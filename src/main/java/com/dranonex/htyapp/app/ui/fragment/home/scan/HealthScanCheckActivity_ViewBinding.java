/*
 * Wires the activity's views to their fields and click handling. Views are looked up under the
 * given root, which is the window's decor view by default. The toolbar, the text view, the circle
 * image and the scan button are assigned to the activity's fields, and clicks on the circle, the
 * scan button and the report text all go to onViewClicked through debouncing listeners. unbind
 * clears the fields and listeners, and may run only once.
 */
package com.dranonex.htyapp.app.ui.fragment.home.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class HealthScanCheckActivity_ViewBinding implements Unbinder {
    private HealthScanCheckActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view7f08010c;
    private View view7f080248;
    private View view7f0802d3;

    @UiThread
    public HealthScanCheckActivity_ViewBinding(HealthScanCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthScanCheckActivity_ViewBinding(final HealthScanCheckActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_ConnectDevices = Utils.findRequiredViewAsType(source, R.id.tv_ConnectDevices, "field 'tv_ConnectDevices'", TextView.class);
        // The description string names the field and the method when the required view is missing.
        view = Utils.findRequiredView(source, R.id.iv_ble_conn_center_circle, "field 'ivCircle' and method 'onViewClicked'");
        target.ivCircle = Utils.castView(view, R.id.iv_ble_conn_center_circle, "field 'ivCircle'", ImageView.class);
        view7f08010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
        target.scan = Utils.castView(view, R.id.scan, "field 'scan'", TextView.class);
        view7f080248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The report text gets a click listener only; no field holds it on the activity.
        view = Utils.findRequiredView(source, R.id.tv_check_report, "method 'onViewClicked'");
        view7f0802d3 = view;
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
        HealthScanCheckActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_ConnectDevices = null;
        target.ivCircle = null;
        target.scan = null;

        // Removing the listeners stops them from calling onViewClicked on an activity whose
        // bindings were cleared.
        view7f08010c.setOnClickListener(null);
        view7f08010c = null;
        view7f080248.setOnClickListener(null);
        view7f080248 = null;
        view7f0802d3.setOnClickListener(null);
        view7f0802d3 = null;
    }
}
