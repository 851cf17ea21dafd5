/*
 * Wires each view of one reply row to the matching field of CommunReplysAdapter.MyViewHolder, and
 * clears those fields again. The constructor looks up every view by id under the given row root.
 * unbind nulls the same ten fields and may run only once for each binding.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.CollapsibleTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunReplysAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder this binding filled so unbind can reach it; null means the binding has
   * already been released.
   */
  private CommunReplysAdapter.MyViewHolder target;

  @UiThread
  public CommunReplysAdapter$MyViewHolder_ViewBinding(CommunReplysAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the row or the view
    // has another type, so a layout change that drops or retypes a view fails here at construction
    // rather than later during binding.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_communs = Utils.findRequiredViewAsType(source, R.id.tv_communs, "field 'tv_communs'", CollapsibleTextView.class);
    target.iv_priase = Utils.findRequiredViewAsType(source, R.id.iv_priase, "field 'iv_priase'", ImageView.class);
    target.tv_prise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tv_prise'", TextView.class);
    target.tv_replys = Utils.findRequiredViewAsType(source, R.id.tv_replys, "field 'tv_replys'", TextView.class);
    target.iv_commun = Utils.findRequiredViewAsType(source, R.id.iv_commun, "field 'iv_commun'", ImageView.class);
    target.tv_communcount = Utils.findRequiredViewAsType(source, R.id.tv_communcount, "field 'tv_communcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and nulling it before clearing the fields makes a second call throw instead
    // of running twice.
    CommunReplysAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references any of the row's views.
    target.iv_image = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.tv_time = null;
    target.tv_communs = null;
    target.iv_priase = null;
    target.tv_prise = null;
    target.tv_replys = null;
    target.iv_commun = null;
    target.tv_communcount = null;
  }
}
