/*
 * Binds MyMineInfoFragment's recyclerView field to R.id.recyclerView with ButterKnife, throwing
 * IllegalStateException if the view is missing or is not a RecyclerView; unbind clears the field
 * again.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MyMineInfoFragment_ViewBinding implements Unbinder {
  private MyMineInfoFragment target;

  public MyMineInfoFragment_ViewBinding(MyMineInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first one nulls the target.
    MyMineInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
