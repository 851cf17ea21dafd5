/*
 * Shows comment and like notices in a RecyclerView, or one placeholder row when the list is null
 * or empty. getItemViewType picks type 0 for the placeholder and 1 for data, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills a data row from its PageBean according
 * to its flag. Taps go to the listener set with setOnItenClickListener.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.MineTopicCommentBean;
import com.dranonex.htyapp.utils.MyDataUtils;

import java.util.List;

/**
 * 评论和赞列表; flag 2 is a like, 3 a comment on a topic, 1 a reply to a comment.
 */
public class MineCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MineTopicCommentBean.PageBean> data;
    private OnItemClickListener onItemClickListener;

    public MineCommentAdapter(Context mContext, RecyclerView recyclerView) {
        this.mContext = mContext;
    }

    /**
     * Only replaces the list; the caller must call notifyDataSetChanged for the rows to update.
     */
    public void setFriendCircleBeans(List<MineTopicCommentBean.PageBean> data) {
        this.data = data;
    }

    public void setOnItenClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty layout's root is a TextView, which onBindViewHolder casts to directly.
        View view = LayoutInflater.from(mContext).inflate(viewType == 0 ? R.layout.empty_layout : R.layout.my_comment_show_data, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data getItemCount is 1, so position 0 becomes the placeholder and binding stops
        // here.
        if (getItemViewType(position) == 0) {
            ((TextView) holder.itemView).setText(R.string.empty);
            return;
        }
        MineTopicCommentBean.PageBean bean = data.get(position);
        // Flag 2 shows the fixed like text in place of the comment body, and only flag 3 shows the
        // topic as title; other flags set the title to "" so a recycled row does not keep an older
        // topic.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_name)).setText(bean.getCustomerName());
        ((TextView) v.findViewById(R.id.tv_time)).setText(MyDataUtils.getDateToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        ((TextView) v.findViewById(R.id.tv_content)).setText(bean.getFlag() == 2 ? "赞了你的评论" : bean.getCommentContent());
        ((TextView) v.findViewById(R.id.tv_title)).setText(bean.getFlag() == 3 ? bean.getTopicContent() : "");
        // An isVip of 0 hides the VIP badge and any other value shows it.
        v.findViewById(R.id.iv_vip).setVisibility(bean.getIsVip() == 0 ? View.GONE : View.VISIBLE);
        // Glide shows the defale_man image until the head portrait has loaded.
        Glide.with(mContext).load(bean.getHeadPortrait()).apply(new RequestOptions().placeholder(R.mipmap.defale_man)).into((ImageView) v.findViewById(R.id.iv_head));
        v.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // getLayoutPosition is read at tap time, so it gives the row's current place
                // rather than the position at bind.
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty are treated alike: both give one placeholder row, while five beans give
        // five rows.
        return data == null || data.size() == 0 ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data == null || data.size() == 0 ? 0 : 1;
    }
}
