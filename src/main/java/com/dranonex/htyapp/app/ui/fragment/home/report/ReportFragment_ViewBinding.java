/*
 * Connects a ReportFragment to the views of its inflated layout with ButterKnife. The constructor
 * looks up each view by id, stores it in the fragment's fields and attaches click listeners, and
 * unbind later undoes both. Five views (tv_myReport, tv_mtReleaReport, tv_find_report, iv_search,
 * tv_explain) forward their clicks to the single target.onViewClicked, which receives the clicked
 * view. The binding keeps its own reference to each of those five so their listeners can be
 * removed. The constructor needs the inflated layout, and unbind may run only once.
 */
package com.dranonex.htyapp.app.ui.fragment.home.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.ChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private ReportFragment target;

  /**
   * The tv_myReport view, kept so unbind can detach its click listener.
   */
  private View view2131231514;
  /**
   * The tv_mtReleaReport view, kept so unbind can detach its click listener.
   */
  private View view2131231510;
  /**
   * The tv_find_report view, kept so unbind can detach its click listener.
   */
  private View view2131231475;
  /**
   * The iv_search view; the fragment has no field for it, so this is the only reference the
   * binding keeps.
   */
  private View view2131231045;
  /**
   * The tv_explain view, which like iv_search is bound only for its click.
   */
  private View tvExplainView;

  /**
   * Every lookup uses ButterKnife's required variants, which throw IllegalStateException naming
   * the field when an id is absent from source or the view has another type, so a layout change
   * fails here rather than later as a null field.
   */
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener: the view found
    // once is cast for the field and also stored for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_myReport, "field 'tv_myReport' and method 'onViewClicked'");
    target.tv_myReport = Utils.castView(view, R.id.tv_myReport, "field 'tv_myReport'", TextView.class);
    view2131231514 = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores a click arriving while an
    // earlier debounced click is still pending, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mtReleaReport, "field 'tv_mtReleaReport' and method 'onViewClicked'");
    target.tv_mtReleaReport = Utils.castView(view, R.id.tv_mtReleaReport, "field 'tv_mtReleaReport'", TextView.class);
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chartView = Utils.findRequiredViewAsType(source, R.id.mon_chartView, "field 'chartView'", ChartView.class);
    target.iv_headImage = Utils.findRequiredViewAsType(source, R.id.iv_headImage, "field 'iv_headImage'", CircleImageView.class);
    target.tv_mon_name = Utils.findRequiredViewAsType(source, R.id.tv_mon_name, "field 'tv_mon_name'", TextView.class);
    target.tv_mon_age = Utils.findRequiredViewAsType(source, R.id.tv_mon_age, "field 'tv_mon_age'", TextView.class);
    target.tv_mon_time = Utils.findRequiredViewAsType(source, R.id.tv_mon_time, "field 'tv_mon_time'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_trend = Utils.findRequiredViewAsType(source, R.id.tv_trend, "field 'tv_trend'", TextView.class);
    target.tv_riskCount = Utils.findRequiredViewAsType(source, R.id.tv_riskCount, "field 'tv_riskCount'", TextView.class);
    target.tv_mon_check_count = Utils.findRequiredViewAsType(source, R.id.tv_mon_check_count, "field 'tv_mon_check_count'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_mon_messageShow = Utils.findRequiredViewAsType(source, R.id.ll_mon_messageShow, "field 'll_mon_messageShow'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_datashow = Utils.findRequiredViewAsType(source, R.id.ll_datashow, "field 'll_datashow'", LinearLayout.class);
    target.tv_report_nodata = Utils.findRequiredViewAsType(source, R.id.tv_report_nodata, "field 'tv_report_nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_find_report, "field 'tv_find_report' and method 'onViewClicked'");
    target.tv_find_report = Utils.castView(view, R.id.tv_find_report, "field 'tv_find_report'", TextView.class);
    view2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is assigned here; the description names only the method, so a missing iv_search is
    // reported as needed by onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClicked'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields and the five listeners so the views stop referencing the
   * fragment; the guard makes a second call throw.
   */
  @Override
  public void unbind() {
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields means a repeated call fails at the check above
    // instead of running again.
    this.target = null;

    target.toolbar = null;
    target.tv_myReport = null;
    target.tv_mtReleaReport = null;
    target.chartView = null;
    target.iv_headImage = null;
    target.tv_mon_name = null;
    target.tv_mon_age = null;
    target.tv_mon_time = null;
    target.tv_value = null;
    target.tv_trend = null;
    target.tv_riskCount = null;
    target.tv_mon_check_count = null;
    target.recyclerView = null;
    target.ll_mon_messageShow = null;
    target.refreshLayout = null;
    target.ll_datashow = null;
    target.tv_report_nodata = null;
    target.tv_find_report = null;

    // Removing each listener matters because the anonymous listener holds the fragment through the
    // captured target.
    view2131231514.setOnClickListener(null);
    view2131231514 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
  }
}
