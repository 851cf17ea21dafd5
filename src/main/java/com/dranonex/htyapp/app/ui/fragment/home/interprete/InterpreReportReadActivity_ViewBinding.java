/*
 * Assigns InterpreReportReadActivity's four ButterKnife fields from required view lookups and
 * clears them in unbind. It sets no click listeners, so tv_week gets no handler here.
 */
package com.dranonex.htyapp.app.ui.fragment.home.interprete;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.X5WebView;

public class InterpreReportReadActivity_ViewBinding implements Unbinder {
  private InterpreReportReadActivity target;

  public InterpreReportReadActivity_ViewBinding(InterpreReportReadActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InterpreReportReadActivity_ViewBinding(InterpreReportReadActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    InterpreReportReadActivity target = this.target;
    // target was cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_week = null;
    target.webView = null;
  }
}
