/*
 * Binds thirteen views of MyDeviceBindActivity's layout to its fields and routes clicks on
 * post_device_code, bindDev and unBindDev to onViewClicked, which switches on the view id. unbind
 * nulls all of those fields and removes the three click listeners.
 */
package com.dranonex.htyapp.app.ui.fragment.home.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.ClearEditText;

public class MyDeviceBindActivity_ViewBinding implements Unbinder {
  private MyDeviceBindActivity target;

  /**
   * view7f0801e0, view7f080047 and view7f08036e hold the three clickable views, so unbind can
   * remove their listeners after the activity's fields are cleared.
   */
  private View view7f0801e0;

  private View view7f080047;

  private View view7f08036e;

  public MyDeviceBindActivity_ViewBinding(MyDeviceBindActivity target) {
    // The one-argument form searches under the window's decor view, so the content layout must
    // already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceBindActivity_ViewBinding(final MyDeviceBindActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // has another type. A layout that drops one of these ids therefore fails here rather than
    // later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_showDevice = Utils.findRequiredViewAsType(source, R.id.iv_showDevice, "field 'iv_showDevice'", ImageView.class);
    target.ll_unBind = Utils.findRequiredViewAsType(source, R.id.ll_unBind, "field 'll_unBind'", LinearLayout.class);
    target.et_device_num = Utils.findRequiredViewAsType(source, R.id.et_device_num, "field 'et_device_num'", ClearEditText.class);
    target.et_device_code = Utils.findRequiredViewAsType(source, R.id.et_device_code, "field 'et_device_code'", ClearEditText.class);
    // post_device_code is both a bound field and a click target. While the activity's countdown
    // keeps it unclickable, this listener does not fire, so no second code request can start.
    view = Utils.findRequiredView(source, R.id.post_device_code, "field 'post_device_code' and method 'onViewClicked'");
    target.post_device_code = Utils.castView(view, R.id.post_device_code, "field 'post_device_code'", TextView.class);
    view7f0801e0 = view;
    // The debouncing listener ignores repeat clicks until its posted re-enable task runs, which
    // keeps a fast double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindDev, "field 'bindDev' and method 'onViewClicked'");
    target.bindDev = Utils.castView(view, R.id.bindDev, "field 'bindDev'", TextView.class);
    view7f080047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_device_code = Utils.findRequiredViewAsType(source, R.id.tv_device_code, "field 'tv_device_code'", TextView.class);
    target.tv_device_data = Utils.findRequiredViewAsType(source, R.id.tv_device_data, "field 'tv_device_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unBindDev, "field 'unBindDev' and method 'onViewClicked'");
    target.unBindDev = Utils.castView(view, R.id.unBindDev, "field 'unBindDev'", TextView.class);
    view7f08036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title is looked up last. Order does not matter here, since every lookup reads the same
    // source view.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDeviceBindActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_showDevice = null;
    target.ll_unBind = null;
    target.et_device_num = null;
    target.et_device_code = null;
    target.post_device_code = null;
    target.bindDev = null;
    target.ll_bind = null;
    target.tv_device_name = null;
    target.tv_device_code = null;
    target.tv_device_data = null;
    target.unBindDev = null;
    target.tv_title = null;

    // Listeners are removed through the stored views, since target's matching fields were set to
    // null above.
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f08036e.setOnClickListener(null);
    view7f08036e = null;
  }
}
