/*
 * Binds the fragment's layout views into the target fragment's fields and wires six clickable
 * views to its single onViewClicked handler, then undoes both on unbind. The constructor must run
 * against an inflated view tree that contains every listed id. Unbind must run once, afterwards,
 * and it clears both the target's fields and the listeners held here.
 */
package com.dranonex.htyapp.app.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigman.wmzx.customcardview.library.CardView;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.ChartView;
import com.dranonex.htyapp.app.views.CircleProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value is what marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view; the same view is also stored
   * in the target's cardview_pro field.
   */
  private View cardviewProView;

  /**
   * This and the remaining view fields are click sources with no field in the fragment, kept here
   * solely so unbind can remove their listeners.
   */
  private View tvCallPhoneView;

  private View homeLlIconCheckView;

  private View homeLlIconReportView;

  private View homeLlIconAnalysView;

  private View homeLlIconDevicesView;

  /**
   * Each lookup goes through a required-view helper, which throws an exception naming the quoted
   * field or method description when the id is absent or, for typed lookups, when the view has
   * another class. A layout change therefore fails here rather than later as a null field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Scratch reference reused for each clickable view before it is copied into its matching
    // field.
    View view;
    // cardview_pro is looked up once and serves both as a field and as a click source, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.cardview_pro, "field 'cardview_pro' and method 'onViewClicked'");
    target.cardview_pro = Utils.castView(view, R.id.cardview_pro, "field 'cardview_pro'", CardView.class);
    cardviewProView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, and each handler passes the clicked view on so one fragment method can serve all
    // six sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home_circlePro_score = Utils.findRequiredViewAsType(source, R.id.home_circlePro_score, "field 'home_circlePro_score'", CircleProgress.class);
    target.home_circlePro_count = Utils.findRequiredViewAsType(source, R.id.home_circlePro_count, "field 'home_circlePro_count'", CircleProgress.class);
    target.home_circlePro_ranking = Utils.findRequiredViewAsType(source, R.id.home_circlePro_ranking, "field 'home_circlePro_ranking'", CircleProgress.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", ChartView.class);
    target.iv_headImage = Utils.findRequiredViewAsType(source, R.id.iv_headImage, "field 'iv_headImage'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_mon_time = Utils.findRequiredViewAsType(source, R.id.tv_mon_time, "field 'tv_mon_time'", TextView.class);
    // The ids do not follow the field names here: report_back comes from ll_home_messageShow and
    // report_nodata from tv_report_nodata, so renaming a layout id means editing the id in this
    // line, not the field.
    target.report_back = Utils.findRequiredViewAsType(source, R.id.ll_home_messageShow, "field 'report_back'", LinearLayout.class);
    target.report_nodata = Utils.findRequiredViewAsType(source, R.id.tv_report_nodata, "field 'report_nodata'", TextView.class);
    target.report_data = Utils.findRequiredViewAsType(source, R.id.ll_report_data, "field 'report_data'", LinearLayout.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_trend = Utils.findRequiredViewAsType(source, R.id.tv_trend, "field 'tv_trend'", TextView.class);
    target.tv_riskCount = Utils.findRequiredViewAsType(source, R.id.tv_riskCount, "field 'tv_riskCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_weeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tv_weeks'", TextView.class);
    // From here on the views are bound for clicks only; nothing is written into the fragment.
    view = Utils.findRequiredView(source, R.id.tv_callPhone, "method 'onViewClicked'");
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_icon_check, "method 'onViewClicked'");
    homeLlIconCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_icon_report, "method 'onViewClicked'");
    homeLlIconReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_icon_analys, "method 'onViewClicked'");
    homeLlIconAnalysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_icon_devices, "method 'onViewClicked'");
    homeLlIconDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Nulling the fragment's fields leaves it with no reference to these views after unbind.
    target.toolbar = null;
    target.cardview_pro = null;
    target.home_circlePro_score = null;
    target.home_circlePro_count = null;
    target.home_circlePro_ranking = null;
    target.chartView = null;
    target.iv_headImage = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_mon_time = null;
    target.report_back = null;
    target.report_nodata = null;
    target.report_data = null;
    target.tv_value = null;
    target.tv_trend = null;
    target.tv_riskCount = null;
    target.scrollView = null;
    target.tv_weeks = null;

    // Listeners are removed before the references are dropped because each listener captures the
    // fragment, so a view that outlived the binding would otherwise keep calling into it.
    cardviewProView.setOnClickListener(null);
    cardviewProView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    homeLlIconCheckView.setOnClickListener(null);
    homeLlIconCheckView = null;
    homeLlIconReportView.setOnClickListener(null);
    homeLlIconReportView = null;
    homeLlIconAnalysView.setOnClickListener(null);
    homeLlIconAnalysView = null;
    homeLlIconDevicesView.setOnClickListener(null);
    homeLlIconDevicesView = null;
  }
}
