/*
 * Fills the five view fields of the popular-place row holder from its inflated layout and clears
 * them again in unbind. Each view is looked up by id and checked against the widget type its field
 * expects.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.follow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MonHotsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MonHotsAdapter.MyViewHolder target;

  public MonHotsAdapter$MyViewHolder_ViewBinding(MonHotsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or holds
    // another widget type, so the row layout has to keep all five ids.
    target.rl_backshow = Utils.findRequiredViewAsType(source, R.id.rl_backshow, "field 'rl_backshow'", RelativeLayout.class);
    target.tv_addressName = Utils.findRequiredViewAsType(source, R.id.tv_addressName, "field 'tv_addressName'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_countComment = Utils.findRequiredViewAsType(source, R.id.tv_countComment, "field 'tv_countComment'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
  }

  @Override
  public void unbind() {
    MonHotsAdapter.MyViewHolder target = this.target;
    // Nulling target before clearing the fields makes unbind one-shot: a repeat call finds null
    // and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_backshow = null;
    target.tv_addressName = null;
    target.tv_count = null;
    target.tv_countComment = null;
    target.tv_follow = null;
  }
}
