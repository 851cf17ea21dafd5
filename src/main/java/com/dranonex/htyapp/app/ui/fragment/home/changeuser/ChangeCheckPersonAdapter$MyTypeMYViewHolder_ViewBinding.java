/*
 * Fills the four view fields of the self-row holder from its inflated row and clears them on
 * unbind. The constructor runs while the holder is being built, so the fields are set before any
 * bind call reads them. It uses the same ids as the member row, minus the delete button.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeCheckPersonAdapter$MyTypeMYViewHolder_ViewBinding implements Unbinder {
  private ChangeCheckPersonAdapter.MyTypeMYViewHolder target;

  public ChangeCheckPersonAdapter$MyTypeMYViewHolder_ViewBinding(
      ChangeCheckPersonAdapter.MyTypeMYViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is not of the given class; the quoted
    // field name goes into that error.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.change_add_headImage, "field 'headImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_change_add_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_change_add_sex, "field 'sex'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_change_select, "field 'select'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeCheckPersonAdapter.MyTypeMYViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.name = null;
    target.sex = null;
    target.select = null;
  }
}
