/*
 * Lists system notices (title, content and time) in a RecyclerView, falling back to a single
 * placeholder row when the list is null or empty. getItemViewType and getItemCount share the same
 * emptiness test, so the placeholder only ever appears alone at position 0. Row taps go to the
 * listener from setOnItenClickListener along with the row's position.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.MineNoticeBean;
import com.dranonex.htyapp.utils.MyDataUtils;

import java.util.List;

/**
 * 系统通知列表, one empty row when there is none.
 */
public class MineNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MineNoticeBean.PageBean> data;
    private OnItemClickListener onItemClickListener;

    public MineNoticeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged afterwards.
     */
    public void setFriendCircleBeans(List<MineNoticeBean.PageBean> data) {
        this.data = data;
    }

    public void setOnItenClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates empty_layout, whose root must be a TextView for the cast in
        // onBindViewHolder; type 1 inflates notice_layout.
        View view = LayoutInflater.from(mContext).inflate(viewType == 0 ? R.layout.empty_layout : R.layout.notice_layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((TextView) holder.itemView).setText(R.string.empty);
            return;
        }
        // Fills title and content as given and formats createTime as yyyy-MM-dd HH:mm.
        MineNoticeBean.PageBean bean = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(MyDataUtils.getDateToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.itemView.setOnClickListener(v -> {
            // The listener may be unset, in which case taps are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list of three notices gives 3 rows; an empty or null list gives 1 placeholder row.
        return data == null || data.size() == 0 ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data == null || data.size() == 0 ? 0 : 1;
    }
}
