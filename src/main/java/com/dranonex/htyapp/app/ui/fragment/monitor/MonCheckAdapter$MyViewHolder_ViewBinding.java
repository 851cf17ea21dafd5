/*
 * Fills the seven view fields of a MonCheckAdapter report-row holder by id from the row's root
 * view, each cast to its declared type, and nulls them all on unbind. unbind may run once: the
 * target is cleared first, so a repeat call throws IllegalStateException instead of writing to a
 * released holder.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MonCheckAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MonCheckAdapter.MyViewHolder target;

  public MonCheckAdapter$MyViewHolder_ViewBinding(MonCheckAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks any of these ids, construction fails with
    // an error naming the field from the description string.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_body = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tv_body'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_trend = Utils.findRequiredViewAsType(source, R.id.tv_trend, "field 'tv_trend'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  public void unbind() {
    MonCheckAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_age = null;
    target.tv_time = null;
    target.tv_body = null;
    target.tv_value = null;
    target.tv_trend = null;
    target.delete = null;
  }
}
