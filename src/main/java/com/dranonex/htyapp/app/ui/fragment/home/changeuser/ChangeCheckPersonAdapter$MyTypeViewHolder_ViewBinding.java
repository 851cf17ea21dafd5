/*
 * Wires the five views of a family-member row, including the delete button, into its holder and
 * releases them on unbind. Construction happens during holder creation, so onBindViewHolder can
 * use the fields at once. After unbind the holder's fields are null and this binding cannot be
 * released again.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeCheckPersonAdapter$MyTypeViewHolder_ViewBinding implements Unbinder {
  private ChangeCheckPersonAdapter.MyTypeViewHolder target;

  public ChangeCheckPersonAdapter$MyTypeViewHolder_ViewBinding(
      ChangeCheckPersonAdapter.MyTypeViewHolder target, View source) {
    this.target = target;

    target.headImage = Utils.findRequiredViewAsType(source, R.id.change_add_headImage, "field 'headImage'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_change_add_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_change_add_sex, "field 'sex'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.iv_change_select, "field 'select'", ImageView.class);
    // The delete button is the only view this row binds beyond those of the self row; it must
    // exist in the row layout or construction fails.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeCheckPersonAdapter.MyTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.name = null;
    target.sex = null;
    target.select = null;
    target.delete = null;
  }
}
