/*
 * Draws each payment row: its name, its icon as the background of iv_head, and a checked or
 * unchecked mark that follows the bean's selected flag. The selection state lives only in the
 * beans, which the activity updates before calling notifyDataSetChanged.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.modle.bean.ExplainApplyBean;

import java.util.List;

public class ExplainApplyAdapter extends BaseQuickAdapter<ExplainApplyBean, BaseViewHolder> {
    private Context context;

    public ExplainApplyAdapter(int layoutResId, List<ExplainApplyBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExplainApplyBean item) {
        helper.setText(R.id.tv_name,item.getName())
        .setBackgroundRes(R.id.iv_head,item.getHeadIcon());
        // The mark is set in both branches because recycled rows would otherwise keep the previous
        // row's image.
        if(item.isSelected()){
            helper.setBackgroundRes(R.id.iv_check,R.mipmap.change_chose);
        }else {
            helper.setBackgroundRes(R.id.iv_check,R.mipmap.unchose);
        }
    }
}
