/*
 * Binds each expert entry to a row: name and description texts plus a head image loaded with Glide
 * into iv_headImage.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.modle.bean.ExplainHomeBean;

import java.util.List;

public class ExplainReportAdapter extends BaseQuickAdapter<ExplainHomeBean.ExpertServiceBean, BaseViewHolder> {
    private Context context;
    RequestOptions options;
    public ExplainReportAdapter(int layoutResId, List<ExplainHomeBean.ExpertServiceBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Prefixing an empty string turns a null name or description into the text null instead of
     * failing. The image options are rebuilt for every row; with the memory cache skipped and no
     * disk cache, each bind loads the image from its source again, showing the placeholder until
     * it arrives.
     */
    @Override
    protected void convert(BaseViewHolder holder, ExplainHomeBean.ExpertServiceBean bean) {
        holder.setText(R.id.tv_name,""+bean.getName())
                .setText(R.id.tv_work,""+bean.getDescription());
        options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.defale_man);
        Glide.with(context).load(bean.getImg()).apply(options).into((ImageView)holder.getView(R.id.iv_headImage));
    }
}
