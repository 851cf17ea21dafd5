/*
 * Shows a list of activity entries as rows, each with a participation count, a name, a description
 * and a background image loaded with Glide. The adapter holds the caller's list by reference, so
 * the owner adds or removes entries and then calls notifyDataSetChanged. Click and long-click
 * listeners come from one setter and are attached to the row's first child during each bind. They
 * report the holder's position at the moment of the click.
 */
package com.dranonex.htyapp.app.ui.fragment.active;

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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.ActivesMyData;

import java.util.ArrayList;

public class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<ActivesMyData> data;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    public ActiveAdapter(Context context, ArrayList<ActivesMyData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.active_item, parent, false);
        return new ActiveAdapter.MyViewHolder(inflate);
    }

    /**
     * Converts dp to pixels by scaling with the screen density and rounding half up; for example
     * 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    public static int dip2px(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * Rebuilt on every bind, so it carries no state between rows.
     */
    RequestOptions options;


    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ActiveAdapter.MyViewHolder viewHolder = (ActiveAdapter.MyViewHolder) holder;
        // Concatenating with "" turns the value into text; a null value shows as the word null.
        viewHolder.tv_count.setText(data.get(position).getParticipationCount()+"");
        viewHolder.tv_check_hint.setText(data.get(position).getName()+"");//活动名称
        viewHolder.tv_address.setText(data.get(position).getContent()+"");//活动描述
        data.get(position).getType();
        // Shows the placeholder while loading and bypasses both memory and disk cache, so every
        // bind fetches the image again.
        options = new RequestOptions()
                .placeholder(R.mipmap.banner_defale)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Cancels the request started for this holder's previous item, so an old image cannot land
        // on the reused row after it scrolls to another entry.
        if (viewHolder.backTarget != null) {
            Glide.with(context).clear(viewHolder.backTarget);
        }
        // A custom target is used because the image becomes the RelativeLayout's background; when
        // Glide clears the load, the placeholder it passes is set back as the background.
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ActiveAdapter.MyViewHolder viewHolder = (ActiveAdapter.MyViewHolder) holder;
                viewHolder.rl_active_back.setBackground(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                ActiveAdapter.MyViewHolder viewHolder = (ActiveAdapter.MyViewHolder) holder;
                viewHolder.rl_active_back.setBackground(placeholder);
            }
        };
        // Stored on the holder so that the next bind of the same holder can cancel this request.
        viewHolder.backTarget = simpleTarget;
        Glide.with(context)
                .asDrawable()
                .load(data.get(position).getUrl())
                .apply(options)
                .into(simpleTarget);
        // 1. 设置标签点击事件
        final RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
        // Clicks go to the first child of the row, so the root must be a RelativeLayout with at
        // least one child, or the cast above or the listener call fails.
        View child = relativeLayout.getChildAt(0);
        // Listeners are attached only if they were set before this bind; rows bound earlier keep
        // whatever they had.
        if (onItemClickListener != null) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured from
                    // onBindViewHolder, so it stays correct after rows move.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        if (onLongItemClickListener != null) {
            child.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return data == null ? 0 : data.size();
    }



    /**
     * Non-static inner holder; ButterKnife.bind fills the annotated fields through the generated
     * binding class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_active_back)
        RelativeLayout rl_active_back;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_check_hint)
        TextView tv_check_hint;
        @BindView(R.id.tv_address)
        TextView tv_address;
        /**
         * The Glide target of the last bind, or null before the first bind.
         */
        SimpleTarget<Drawable> backTarget;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        /*点击和长按共用同一个监听器*/
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }

}
