/*
 * Binds the toolbar, tv_showKeys, tv_replys_count, refreshLayout and recyclerView of a
 * CommunicationReplyActivity's layout to its fields, and sends clicks on tv_showKeys to its
 * onViewClicked; unbind undoes both steps.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.reply;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunicationReplyActivity_ViewBinding implements Unbinder {
  private CommunicationReplyActivity target;

  private View view7f080345;

  public CommunicationReplyActivity_ViewBinding(CommunicationReplyActivity target) {
    // The one-argument form looks views up under the activity window's decor view, so the layout
    // must already be set on the window when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public CommunicationReplyActivity_ViewBinding(final CommunicationReplyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type, so every bound field is non-null once the constructor returns.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_showKeys, "field 'tv_showKeys' and method 'onViewClicked'");
    target.tv_showKeys = Utils.castView(view, R.id.tv_showKeys, "field 'tv_showKeys'", TextView.class);
    // The raw view is kept so that unbind can still remove the listener after target's field has
    // been set to null.
    view7f080345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_replys_count = Utils.findRequiredViewAsType(source, R.id.tv_replys_count, "field 'tv_replys_count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunicationReplyActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_showKeys = null;
    target.tv_replys_count = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view7f080345.setOnClickListener(null);
    view7f080345 = null;
  }
}
