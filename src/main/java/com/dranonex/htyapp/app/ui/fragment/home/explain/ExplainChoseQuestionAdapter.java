/*
 * Draws each question option with its text and a check image chosen by the bean's selected flag.
 * Both branches set the image, so a recycled row never keeps a stale mark, and the selection state
 * lives only in the beans.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.modle.bean.ExplainChoseQuestionBean;

import java.util.List;

public class ExplainChoseQuestionAdapter extends BaseQuickAdapter<ExplainChoseQuestionBean, BaseViewHolder> {
    private Context context;

    public ExplainChoseQuestionAdapter(int layoutResId, List<ExplainChoseQuestionBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExplainChoseQuestionBean item) {
        helper.setText(R.id.tv_items,item.getItems());
        if(item.isSelected()){
            helper.setBackgroundRes(R.id.iv_chose,R.mipmap.change_chose);
        }else {
            helper.setBackgroundRes(R.id.iv_chose,R.mipmap.unchose);
        }
    }
}
