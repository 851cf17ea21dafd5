/*
 * Connects QuestionNaireActivity's annotated fields and its click handler to views found by id,
 * and undoes that in unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument one looks up toolbar, webview and tv_admit, and fails if any is missing
 * or has the wrong type. Clicks on tv_admit go through a debouncing listener to onViewClicked.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.X5WebView;

public class QuestionNaireActivity_ViewBinding implements Unbinder {
  private QuestionNaireActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvAdmitView;

  public QuestionNaireActivity_ViewBinding(QuestionNaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionNaireActivity_ViewBinding(final QuestionNaireActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_admit, "method 'onViewClicked'");
    tvAdmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionNaireActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;

    tvAdmitView.setOnClickListener(null);
    tvAdmitView = null;
  }
}
