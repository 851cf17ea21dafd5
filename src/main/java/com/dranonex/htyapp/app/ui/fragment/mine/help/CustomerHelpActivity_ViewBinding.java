/*
 * ButterKnife binding for CustomerHelpActivity. It fills the toolbar, call button and web view
 * fields and routes clicks from three views to onViewClicked. unbind clears the three fields and
 * the call button's listener. Each lookup is required and throws if the layout lacks the id.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.help;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.X5WebView;

public class CustomerHelpActivity_ViewBinding implements Unbinder {
  private CustomerHelpActivity target;

  private View viewCallUser;

  public CustomerHelpActivity_ViewBinding(CustomerHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerHelpActivity_ViewBinding(final CustomerHelpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.callUser, "field 'callUser' and method 'onViewClicked'");
    target.callUser = Utils.castView(view, R.id.callUser, "field 'callUser'", TextView.class);
    // Kept so unbind can detach this view's listener.
    viewCallUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two help links get plain method-reference listeners with no debouncing and no stored
    // view. unbind does not clear these listeners.
    for (int id : new int[] {R.id.tv_not_receive, R.id.tv_health_check})
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(target::onViewClicked);
    // The web view is required too, so a missing id fails construction here, after the click
    // listeners are already set.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    CustomerHelpActivity target = this.target;
    // Binding is single-use; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.callUser = null;
    target.webView = null;

    viewCallUser.setOnClickListener(null);
    viewCallUser = null;
  }
}
