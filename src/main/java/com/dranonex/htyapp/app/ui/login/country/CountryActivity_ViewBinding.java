/*
 * Binds CountryActivity's annotated view fields to views found under a root view and routes clicks
 * on the search and cancel text views to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. unbind reverses the binding by clearing the target's
 * fields and both click listeners, and it works only once per instance.
 */
package com.dranonex.htyapp.app.ui.login.country;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.CircleTextView;
import com.dranonex.htyapp.app.views.MySlideView;
import com.dranonex.htyapp.utils.ClearEditText;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  /**
   * Kept so unbind can remove the search view's click listener.
   */
  private View view2131231548;

  private View view2131231434;

  public CountryActivity_ViewBinding(CountryActivity target) {
    // Binding requires the content view to be set already, since the views are looked up under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout or of another type fails here with an exception naming the
    // field, instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131231548 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.country_layout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'country_layout'", LinearLayout.class);
    target.et_country = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'et_country'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mySlideView = Utils.findRequiredViewAsType(source, R.id.my_slide_view, "field 'mySlideView'", MySlideView.class);
    target.circleTxt = Utils.findRequiredViewAsType(source, R.id.my_circle_view, "field 'circleTxt'", CircleTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sticky_example, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_search = null;
    target.country_layout = null;
    target.et_country = null;
    target.tv_cancle = null;
    target.mySlideView = null;
    target.circleTxt = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
  }
}
