/*
 * Fills each row of a BaseQuickAdapter list with a weekly report title built from a
 * HistoryReportBean's start and end strings. It also sets a row background that marks whether the
 * item is flagged as clicked.
 */
package com.dranonex.htyapp.app.ui.fragment.home.interprete;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.modle.bean.HistoryReportBean;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryReportBean, BaseViewHolder> {
    /**
     * Used only to resolve color resources in convert.
     */
    private Context context;

    public HistoryAdapter(int layoutResId, List<HistoryReportBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryReportBean item) {
        // Drops the first five characters of each string and turns hyphens into dots, so start
        // "YYYY-MM-DD" and end "YYYY-MM-DD" become "MM.DD_MM.DD" followed by the report suffix.
        helper.setText(R.id.tv_name, item.getStart().substring(5, item.getStart().length()).replaceAll("-", ".")
                + "_" + item.getEnd().substring(5, item.getEnd().length()).replaceAll("-", ".") + "健康周报");
        // isClicks picks the highlight color; otherwise the row is reset to white, which recycled
        // rows need.
        if (item.isClicks()) {
            helper.setBackgroundColor(R.id.relation_item, context.getColor(R.color.vercode_normal));
        } else {
            helper.setBackgroundColor(R.id.relation_item, context.getColor(R.color.white));
        }
    }
}
