/*
 * Binds the activity's toolbar and recyclerView fields to the views with those ids under a source
 * view, which is the window's decor view by default. Binding fails if either view is missing or
 * has the wrong type.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.online;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MineOffOnlineActivity_ViewBinding implements Unbinder {
    private MineOffOnlineActivity target;

    public MineOffOnlineActivity_ViewBinding(MineOffOnlineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineOffOnlineActivity_ViewBinding(MineOffOnlineActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Clears both fields and the target, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        MineOffOnlineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
