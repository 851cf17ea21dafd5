/*
 * Feeds a RecyclerView list of popular places, showing one empty-state row when there is no data
 * and otherwise one row per entry with a background image, title, follower and post counts and a
 * follow button. getItemViewType picks the row type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from dataBeans and the id list myIds. setData and setIds
 * replace those lists and redraw every row. Item and long-press handlers are attached only if
 * their listener is set when a row is bound, while the follow callback is looked up when the
 * button is pressed.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.follow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.HotsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:热门地点
 */
public class MonHotsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HotsData.ListBean> dataBeans;
    private ArrayList<Integer> myIds;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    /**
     * Rebuilt on every bind of a data row and shared by all rows; it skips the memory cache and
     * stores nothing on disk.
     */
    RequestOptions options;
    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    /**
     * "follow" draws every button as followed, "popular" checks myIds; the value is also passed
     * back unchanged to the follow callback.
     */
    private String mType;

    public MonHotsAdapter(Context context, List<HotsData.ListBean> dataBeans,String mType,ArrayList<Integer> myIds) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.mType = mType;
        this.myIds = myIds;
    }

    /**
     * A null or empty list switches the adapter to its single empty-state row on the next layout.
     */
    public void setData(List<HotsData.ListBean> dataBeans){
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows so each follow button in "popular" mode reflects the new ids.
     */
    public void setIds(ArrayList<Integer> myIds){
        this.myIds = myIds;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only ever returns these two constants.
        switch (viewType) {
            case EmptyVIEW:
                View emptyView = mInflater.inflate(R.layout.empty_layout,
                        parent, false);
                holder = new MyViewEmptyHolder(emptyView);
                break;
            case DATAVIEW:
                View view = mInflater.inflate(R.layout.mon_follow_layout,parent, false);
                holder = new MyViewHolder(view);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {

            //创建RequestOptions，设置加载中图片，缓存类型和跳过内存
            options = new RequestOptions()
                    .placeholder(R.mipmap.banner_defale)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存至磁盘

            // A ViewTarget ties the load to rl_backshow itself: Glide keeps the request on that
            // view, so starting a new load into the same view on rebind cancels the old one
            // without a field on the holder.
            ViewTarget<RelativeLayout, Drawable> viewTarget = new ViewTarget<RelativeLayout, Drawable>(((MyViewHolder) holder).rl_backshow) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    //图片加载完成后设为布局背景
                    ((MyViewHolder) holder).rl_backshow.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // The super call keeps ViewTarget's own cleanup before the placeholder is put
                    // back as the background.
                    super.onLoadCleared(placeholder);
                    ((MyViewHolder) holder).rl_backshow.setBackground(placeholder);
                }
            };
            // With the memory cache skipped and disk caching off, each bind fetches the image from
            // its source again.
            Glide.with(context)
                    .asDrawable()//强制Glide返回一个Drawable对象。
                    .load(dataBeans.get(position).getImg())
                    .apply(options)
                    .into(viewTarget);

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tv_addressName.setText(""+dataBeans.get(position).getTitle());
            // Counts are joined with fixed labels, e.g. join count 12 gives 已有12人关注 and topics
            // count 3 gives 3动态.
            myViewHolder.tv_count.setText("已有"+dataBeans.get(position).getJoinCount()+"人关注");
            myViewHolder.tv_countComment.setText(dataBeans.get(position).getTopicsCount()+"动态");
            // In "follow" mode every row shows 已关注 in grey without consulting myIds.
            if(mType.equals("follow")){
                ((MyViewHolder) holder).tv_follow.setText("已关注");
                ((MyViewHolder) holder).tv_follow.setTextColor(context.getResources().getColor(R.color.text999999));
                ((MyViewHolder) holder).tv_follow.setBackgroundResource(R.drawable.text_bg);
            }else if(mType.equals("popular")){

                // Sort id 4 with myIds [4, 9] shows 已关注 in grey on text_bg; sort id 5 shows 关注 in
                // white on text_bg_press.
                if(myIds.contains(dataBeans.get(position).getSortId())){
                    ((MyViewHolder) holder).tv_follow.setText("已关注");
                    ((MyViewHolder) holder).tv_follow.setTextColor(context.getResources().getColor(R.color.text999999));
                    ((MyViewHolder) holder).tv_follow.setBackgroundResource(R.drawable.text_bg);
                }else{
                    ((MyViewHolder) holder).tv_follow.setText("关注");
                    ((MyViewHolder) holder).tv_follow.setTextColor(context.getResources().getColor(R.color.white));
                    ((MyViewHolder) holder).tv_follow.setBackgroundResource(R.drawable.text_bg_press);
                }

            }

            ((MyViewHolder) holder).tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag reports what the button shows when tapped: 1 if it reads 已关注,
                    // otherwise 0; the position and sort id passed are the ones captured when the
                    // row was bound.
                    if(((MyViewHolder) holder).tv_follow.getText().toString().trim().equals("已关注")){
                        onFollowItemClickListener.onItemFollowClick(mType,position,dataBeans.get(position).getSortId(),1);
                    }else{
                        onFollowItemClickListener.onItemFollowClick(mType,position,dataBeans.get(position).getSortId(),0);
                    }
                }
            });

            // 如果设置了回调，则设置点击事件
            View rootView = ((RelativeLayout) holder.itemView).getChildAt(0);
            // Handlers go on the first child of the row's root view, which must be a
            // RelativeLayout or the cast above throws.
            if (onItemClickListener != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so a row that moved since binding
                        // reports where it is now.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        // Returning true consumes the long press so the plain click listener does
                        // not fire as well.
                        return true;
                    }
                });
            }
        }else if (holder instanceof MyViewEmptyHolder) {
            ((MyViewEmptyHolder) holder).tv_empty.setText(context.getResources().getString(R.string.empty));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row for the empty-state view; otherwise there is
        // one row per entry.
        if (dataBeans==null||dataBeans.size()==0){
            return 1;
        }
        return dataBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so data rows and the empty row never appear together.
        if (dataBeans==null||dataBeans.size()==0){
            return EmptyVIEW;
        }
        return DATAVIEW;
    }

    /**
     * The same listener goes into both fields, so one OnItemClickListener handles both taps and
     * long presses.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }

    /**
     * Read each time the follow button is pressed, so setting it after rows are bound still takes
     * effect.
     */
    private OnFollowItemClickListener onFollowItemClickListener;

    //处理第一个类型的item
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_backshow)
        RelativeLayout rl_backshow;
        @BindView(R.id.tv_addressName)
        TextView tv_addressName;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_countComment)
        TextView tv_countComment;
        @BindView(R.id.tv_follow)
        TextView tv_follow;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //处理空数据
    public class MyViewEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty)
        TextView tv_empty;

        public MyViewEmptyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 关注或取消监听
     */
    public interface OnFollowItemClickListener{
        /**
         * id is the entry's sort id; follow is 1 when the button showed 已关注 and 0 otherwise.
         */
        void onItemFollowClick(String mType,int position,int id,int follow);
    }

    public void setOnFollowItenClickListener(OnFollowItemClickListener onFollowItenClickListener ) {
        this.onFollowItemClickListener = onFollowItenClickListener;
    }
}
