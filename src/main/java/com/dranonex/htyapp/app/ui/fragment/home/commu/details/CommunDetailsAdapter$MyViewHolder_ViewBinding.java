/*
 * Looks up each view that CommunDetailsAdapter.MyViewHolder declares in a row view, stores it in
 * the matching holder field, and later releases those references in unbind. The constructor runs
 * once per holder, from ButterKnife.bind in the holder's constructor, and must finish before any
 * bind code reads the fields. After unbind the holder no longer references the row's views.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.CollapsibleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the holder it filled so unbind can reach the same fields later; a null value means
   * unbind has already run.
   */
  private CommunDetailsAdapter.MyViewHolder target;

  public CommunDetailsAdapter$MyViewHolder_ViewBinding(CommunDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error message. Thirteen fields are filled here,
    // including tv_replys, which the holder for comments without replies lacks.
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_communs = Utils.findRequiredViewAsType(source, R.id.tv_communs, "field 'tv_communs'", CollapsibleTextView.class);
    target.tv_replys = Utils.findRequiredViewAsType(source, R.id.tv_replys, "field 'tv_replys'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_communs = Utils.findRequiredViewAsType(source, R.id.ll_communs, "field 'll_communs'", LinearLayout.class);
    target.iv_communs = Utils.findRequiredViewAsType(source, R.id.iv_communs, "field 'iv_communs'", ImageView.class);
    target.tv_communCounts = Utils.findRequiredViewAsType(source, R.id.tv_communCounts, "field 'tv_communCounts'", TextView.class);
    target.ll_priase = Utils.findRequiredViewAsType(source, R.id.ll_priase, "field 'll_priase'", LinearLayout.class);
    target.iv_priase = Utils.findRequiredViewAsType(source, R.id.iv_priase, "field 'iv_priase'", ImageView.class);
    target.tv_priases = Utils.findRequiredViewAsType(source, R.id.tv_priases, "field 'tv_priases'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunDetailsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw at the check above.
    this.target = null;

    target.rl_layout = null;
    target.iv_image = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.tv_communs = null;
    target.tv_replys = null;
    target.tv_time = null;
    target.ll_communs = null;
    target.iv_communs = null;
    target.tv_communCounts = null;
    target.ll_priase = null;
    target.iv_priase = null;
    target.tv_priases = null;
  }
}
