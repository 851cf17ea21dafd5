/*
 * ButterKnife binding for the adapter's empty-state holder. The constructor finds tv_empty in the
 * holder's item view and assigns it, failing if it is missing or not a TextView. unbind clears the
 * field and throws if it is called a second time.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MyNoticeAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private MyNoticeAdapter.MyViewEmptyHolder target;

  @UiThread
  public MyNoticeAdapter$MyViewEmptyHolder_ViewBinding(MyNoticeAdapter.MyViewEmptyHolder target, View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeAdapter.MyViewEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
