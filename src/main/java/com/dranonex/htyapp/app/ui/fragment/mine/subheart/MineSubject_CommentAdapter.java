/*
 * Renders a list of the user's comments in a RecyclerView, or a single empty-state row when the
 * list is null or empty. setCommentDataBeans swaps in the list and redraws. getItemCount and
 * getItemViewType use the same null-or-empty check, so onCreateViewHolder inflates the empty
 * layout exactly when there is no data and the comment layout otherwise. In each filled row, the
 * constructor flag makes the right-hand button either a delete button or a praise button, and it
 * reports to the listener registered for that mode. Taps and long taps on a row's first child go
 * to the one OnItemClickListener set through setOnItenClickListener.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.subheart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.MyCommentBean;
import com.dranonex.htyapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineSubject_CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<MyCommentBean.ListBean> data;
    private OnPraiseClickListener mOnPraiseClickListener;
    private OnDeteleTopicListener mOnDeteleTopicListener;
    /**
     * setOnItenClickListener fills both item listeners with the same object. onBindViewHolder
     * checks them for null at bind time, so only rows bound after they are set get click handlers.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder return null.
     */
    public static final int NO_DATA = 0;
    public static final int SHOWDATA = 1;

    /**
     * Fixed at construction: true makes the row button a delete button, false makes it a praise
     * toggle.
     */
    private boolean isVisibleDetele = false;

    public MineSubject_CommentAdapter(Context mContext,boolean isVisibleDetele) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.isVisibleDetele = isVisibleDetele;
    }

    public void setOnPraiseClickListener(OnPraiseClickListener mOnPraiseClickListener) {
        this.mOnPraiseClickListener = mOnPraiseClickListener;
    }

    public void setOnDeteleClickListener(OnDeteleTopicListener mOnDeteleTopicListener) {
        this.mOnDeteleTopicListener = mOnDeteleTopicListener;
    }

    /**
     * The caller's list reference is stored as is, so the caller's later edits show after the next
     * notify.
     */
    public void setCommentDataBeans(List<MyCommentBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case NO_DATA:
                view = mLayoutInflater.inflate(R.layout.empty_layout, parent,false);
                holder = new MyWordViewHolder(view);
                break;
            case SHOWDATA:
                view = mLayoutInflater.inflate(R.layout.my_comment_show_data, parent, false);
                holder = new MyImageViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Rebuilt on every bind with the same settings: a placeholder until the avatar loads, plus
     * memory and disk caching in Glide.
     */
    RequestOptions options;

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,final int position) {
        // Only comment rows are bound; the empty-state holder has no views to fill.
        if (holder instanceof  MyImageViewHolder){
            ((MyImageViewHolder) holder).tv_name.setText(data.get(position).getCustomerName()+"");
            ((MyImageViewHolder) holder).tv_time.setText(Timeutils.getChatTime(false,data.get(position).getTopicCreatm())+"");
            ((MyImageViewHolder) holder).tv_content.setText((data.get(position).getCommentContent() == null? "":data.get(position).getCommentContent())+"");
            ((MyImageViewHolder) holder).tv_title.setText((data.get(position).getTopicContent() == null ? "":data.get(position).getTopicContent())+"");

            // isVip 0 hides the badge and any other value shows it. Both branches set visibility
            // because holders are reused from other rows.
            if (data.get(position).getIsVip() == 0){
                ((MyImageViewHolder) holder).iv_vip.setVisibility(View.GONE);
            }else{
                ((MyImageViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
            }

            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)//加载成功之前占位图
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide loads into the avatar view, so a recycled holder's earlier image request is
            // replaced by this one.
            Glide.with(mContext)
                    .asDrawable()
                    .load(data.get(position).getHeadPortrait())
                    .apply(options)
                    .into(((MyImageViewHolder) holder).iv_head);

            // Delete mode shows the delete icon, and a tap reports this row's comment id.
            if (isVisibleDetele){
                ((MyImageViewHolder) holder).iv_detele.setVisibility(View.VISIBLE);
                ((MyImageViewHolder) holder).iv_detele.setBackgroundResource(R.mipmap.topic_detele);

                ((MyImageViewHolder) holder).rl_detele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured at bind time, not read again at click
                        // time.
                        mOnDeteleTopicListener.onDeteleClick(position,data.get(position).getCommentId());
                    }
                });
            }else{
                ((MyImageViewHolder) holder).iv_detele.setVisibility(View.VISIBLE);
                // Praise mode shows the pressed icon when prise is 1 and the plain icon otherwise.
                // A tap reports the topic id, the comment id and the current prise value.
                if (data.get(position).getPrise() == 1){
                    ((MyImageViewHolder) holder).iv_detele.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                }else{
                    ((MyImageViewHolder) holder).iv_detele.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                }
                ((MyImageViewHolder) holder).rl_detele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnPraiseClickListener.onPraiseClick(position,data.get(position).getTopicId(),data.get(position).getCommentId(),data.get(position).getPrise());
                    }
                });
            }

            // Click handlers go on the row's first child, so the root itemView must be a
            // RelativeLayout with at least one child; otherwise the cast throws.
            View view = ((RelativeLayout) holder.itemView).getChildAt(0);

            if (onItemClickListener != null){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the button handlers, the row click reads the holder's layout
                        // position when tapped, so it follows the row if items shift.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }

            if (onLongItemClickListener != null){
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int pos = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView,pos);
                        // Returning true consumes the long press, so no ordinary click fires after
                        // it.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: null or empty data gives a count of 1, the empty-state row; a list of 5 gives
        // 5.
        if (data == null || data.size() == 0){
            return 1;
        }else{
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because the choice depends only on whether the list
        // has items.
        if (data == null || data.size() == 0) {
            return NO_DATA;
        } else {
            return SHOWDATA;
        }
    }

    public class MyWordViewHolder extends RecyclerView.ViewHolder {

        public MyWordViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the comment row's views, looked up once when the holder is created so binds don't
     * search the layout again.
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head;
        TextView tv_name;
        ImageView iv_vip;
        TextView tv_time;
        RelativeLayout rl_detele;
        ImageView iv_detele;
        TextView tv_content;
        TextView tv_title;

        public MyImageViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            rl_detele = (RelativeLayout) itemView.findViewById(R.id.rl_detele);
            iv_detele = (ImageView) itemView.findViewById(R.id.iv_detele);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnPraiseClickListener{
        void onPraiseClick(int position,int topicId,int commentId,int prise);
    }

    public interface OnDeteleTopicListener{
        void onDeteleClick(int position,int commentId);
    }

    /**
     * One listener serves both tap and long tap.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        this.onLongItemClickListener = listener;
    }
}
