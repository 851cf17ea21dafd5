/*
 * Fills the activity's view fields from the layout by ID and routes clicks on tv_input and
 * rl_chose_subject to onViewClicked, through DebouncingOnClickListener so rapid repeated taps are
 * collapsed. unbind clears those fields and listeners, and only one call is allowed.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.input;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.WEditText;

public class InputCommunicaActivity_ViewBinding implements Unbinder {
    private InputCommunicaActivity target;

    private View tvInputClickView;
    private View rlChoseSubjectClickView;

    @UiThread
    public InputCommunicaActivity_ViewBinding(InputCommunicaActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputCommunicaActivity_ViewBinding(final InputCommunicaActivity target, View source) {
        this.target = target;

        // The required lookups throw when the ID is missing or has the wrong type, and the quoted
        // text names the field in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_input, "field 'tv_input' and method 'onViewClicked'");
        target.tv_input = Utils.castView(view, R.id.tv_input, "field 'tv_input'", TextView.class);
        // The clicked views are kept so unbind can remove their listeners.
        tvInputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edit_contant = Utils.findRequiredViewAsType(source, R.id.edit_contant, "field 'edit_contant'", WEditText.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_chose_subject, "field 'rl_chose_subject' and method 'onViewClicked'");
        target.rl_chose_subject = Utils.castView(view, R.id.rl_chose_subject, "field 'rl_chose_subject'", RelativeLayout.class);
        rlChoseSubjectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_showTitle = Utils.findRequiredViewAsType(source, R.id.tv_showTitle, "field 'tv_showTitle'", TextView.class);
        target.tv_showToChose = Utils.findRequiredViewAsType(source, R.id.tv_showToChose, "field 'tv_showToChose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCommunicaActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_input = null;
        target.edit_contant = null;
        target.mRecyclerview = null;
        target.rl_chose_subject = null;
        target.tv_showTitle = null;
        target.tv_showToChose = null;

        // Listeners are removed so the views no longer hold callbacks into the activity.
        tvInputClickView.setOnClickListener(null);
        tvInputClickView = null;
        rlChoseSubjectClickView.setOnClickListener(null);
        rlChoseSubjectClickView = null;
    }
}
