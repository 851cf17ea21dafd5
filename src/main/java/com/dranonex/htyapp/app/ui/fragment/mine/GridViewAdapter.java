package com.dranonex.htyapp.app.ui.fragment.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;

/**
 * Fills a RecyclerView with items that pair an image resource and a label at the same index of two
 * parallel arrays. Each row is inflated from gridview_item, its label set directly and its image
 * loaded through Glide. Clicks and long clicks on the first child of the row's RelativeLayout go
 * to one listener with the row's current position. The listener must be set before rows are bound,
 * because it is only attached in onBindViewHolder.
 */
public class GridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Parallel to data; the item count comes from this array, so data must be at least as long or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    private int[] image;
    private String[] data;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    //构造函数
    public GridViewAdapter(int[] image, String[] data, Context context) {
        this.image = image;
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定View
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).textView.setText(data[position] + "");
        //动态加载图片
        Glide.with(context).load(image[position]).into(((MyViewHolder) holder).imageView);
        // The gridview_item root must be a RelativeLayout or this cast throws; listeners go on its
        // first child, not on the whole row.
        RelativeLayout rl = (RelativeLayout) holder.itemView;
        View viewChild = rl.getChildAt(0);
        //条目点击事件
        if (onItemClickListener != null) {
            //条目点击事件
            viewChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //时时拿到adapter中的数据
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
        //长按事件
        if (onLongItemClickListener != null) {
            viewChild.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //时时拿到adapter中的数据
                    int pos = holder.getLayoutPosition();
                    onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null image array yields an empty list.
        return image == null ? 0 : image.length;
    }

    /**
     * One listener serves both click and long click; rows already bound keep their old listeners
     * until rebound.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        this.onLongItemClickListener = listener;
    }

    //绑定显示控件
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_function)
        TextView textView;
        @BindView(R.id.iv_function)
        ImageView imageView;

        public MyViewHolder(View boundView) {
            super(boundView);
            ButterKnife.bind(this, boundView);
        }

    }
}
