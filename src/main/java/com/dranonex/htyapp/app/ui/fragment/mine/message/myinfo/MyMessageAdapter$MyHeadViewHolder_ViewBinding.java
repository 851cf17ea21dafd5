/*
 * Ties the five view fields of the adapter's head-row holder to child views of that row's layout,
 * then lets them be released. The constructor finds each view by its resource id and casts it to
 * the field's type. unbind may run once, after which the holder no longer references those views.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyMessageAdapter$MyHeadViewHolder_ViewBinding implements Unbinder {
  private MyMessageAdapter.MyHeadViewHolder target;

  public MyMessageAdapter$MyHeadViewHolder_ViewBinding(MyMessageAdapter.MyHeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so the layout must contain all five.
    target.rl_function = Utils.findRequiredViewAsType(source, R.id.rl_function, "field 'rl_function'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'imageView'", ImageView.class);
    target.tv_function = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tv_function'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyMessageAdapter.MyHeadViewHolder target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_function = null;
    target.imageView = null;
    target.tv_function = null;
    target.iv_head = null;
    target.iv_next = null;
  }
}
