/*
 * Shows HomeData items as knowledge rows in a RecyclerView, falling back to one placeholder row
 * when the list is null or empty. The count and type methods both test the same list, so the
 * adapter is in either empty or data mode as a whole. onBindViewHolder sets the title,
 * tag-stripped info text and image. It then hooks the optional listener to the row's first child.
 * The list is fixed by the constructor, so this adapter has no way to swap it after creation.
 */
package com.dranonex.htyapp.app.ui.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.HomeData;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HomeAdapter";
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    private ArrayList<HomeData> dataBeans;
    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    /**
     * Removes HTML tags with any whitespace following them, plus lone tabs, carriage returns and
     * newlines.
     */
    private String regMatchTag = "<[^>]*>\\s*|\t|\r|\n";
    RequestOptions options;

    public HomeAdapter(Context context,ArrayList<HomeData> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case EmptyVIEW:
                View emptyview = inflater.inflate(R.layout.empty_layout, viewGroup, false);
                holder = new MyViewEmptyHolder(emptyview);
                break;
            case DATAVIEW:
                View view = inflater.inflate(R.layout.home_knowledge_layout, viewGroup, false);
                holder = new MyViewHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.tv_title.setText(""+dataBeans.get(i).getTitle());
            // getInfo must not be null here, since replaceAll is called on it directly.
            // "<b>Tip</b>\tRest" becomes "TipRest".
            myHolder.tv_details.setText(""+dataBeans.get(i).getInfo().replaceAll(regMatchTag, ""));

            // Turns off both Glide caches, so each bind fetches the image again; the placeholder
            // covers the wait.
            options = new RequestOptions()
                    .centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.banner_defale);
            Glide.with(context).load(dataBeans.get(i).getImg()).apply(options).into(myHolder.iv_show);

            // Requires a RelativeLayout root; taps are taken on its first child only.
            RelativeLayout rel = (RelativeLayout) holder.itemView;
            View vitem = rel.getChildAt(0);
            if (onItemClickListener != null) {
                vitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The layout position is looked up at tap time so the callback gets the
                        // row's current place rather than the bind-time index.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                vitem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        return true;
                    }
                });
            }
        } else if (holder instanceof MyViewEmptyHolder) {
            ((MyViewEmptyHolder) holder).tv_empty.setText(context.getResources().getString(R.string.empty));
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data still reports one row, the placeholder; otherwise the count equals
        // the list size.
        return dataBeans == null || dataBeans.size() == 0 ? 1 : dataBeans.size();

    }

    @Override
    public int getItemViewType(int position) {
        return dataBeans == null || dataBeans.size() == 0 ? EmptyVIEW : DATAVIEW;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_show)
        ImageView iv_show;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_details)
        TextView tv_details;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyViewEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty)
        TextView tv_empty;

        public MyViewEmptyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Attaches the same listener as both tap and long-press handler, and only rows bound after
     * this call get it.
     */
    public void setOnItenClickListener(OnItemClickListener itenClickListener) {
        this.onItemClickListener = itenClickListener;
        this.onLongItemClickListener = itenClickListener;
    }
}
