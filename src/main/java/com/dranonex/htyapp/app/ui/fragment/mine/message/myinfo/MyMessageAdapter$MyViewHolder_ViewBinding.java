/*
 * Does the same for the adapter's text-row holder. Its constructor fills five fields from views
 * found by id in the row, including the text view that shows the row's value, and unbind clears
 * them once.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MyMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyMessageAdapter.MyViewHolder target;

  public MyMessageAdapter$MyViewHolder_ViewBinding(MyMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.rl_function = Utils.findRequiredViewAsType(source, R.id.rl_function, "field 'rl_function'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'imageView'", ImageView.class);
    target.tv_function = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tv_function'", TextView.class);
    // Unlike the head row, this row needs a plain text view under the id text in place of the
    // circular image.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyMessageAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw, so each binding is released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_function = null;
    target.imageView = null;
    target.tv_function = null;
    target.text = null;
    target.iv_next = null;
  }
}
