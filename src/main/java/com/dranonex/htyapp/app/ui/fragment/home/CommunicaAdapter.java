/*
 * Feeds a RecyclerView with topic rows built from HomeSubjectBean items, or with one placeholder
 * row when there is no data. getItemCount and getItemViewType both read the same list, so they
 * agree on whether the adapter is in empty mode. onCreateViewHolder inflates the matching layout
 * for that mode, and onBindViewHolder fills the title, tag-stripped content, counters and first
 * image. It then attaches the optional click handlers. setData swaps the list and redraws, and
 * setOnItenClickListener must be called before rows are bound for the handlers to be attached.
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
import com.dranonex.htyapp.modle.bean.HomeSubjectBean;

import java.util.ArrayList;

public class CommunicaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CommunicaAdapter";
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    private ArrayList<HomeSubjectBean> dataBeans;
    /**
     * These two values are the only ones getItemViewType returns, so the switch in
     * onCreateViewHolder covers every case it receives.
     */
    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    /**
     * Matches an HTML tag together with any whitespace right after it, or a single tab, carriage
     * return or newline; every match is replaced by nothing.
     */
    private String regMatchTag = "<[^>]*>\\s*|\t|\r|\n";
    /**
     * Rebuilt on each bind and shared by all rows; it is only read right after being set.
     */
    RequestOptions options;

    public CommunicaAdapter(Context context, ArrayList<HomeSubjectBean> dataBeans) {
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
                View view = inflater.inflate(R.layout.home_communication_layout, viewGroup, false);
                holder = new MyViewHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // A null title shows as an empty string rather than the text "null".
            myHolder.tv_title.setText((dataBeans.get(i).getTitle() == null ? "" : dataBeans.get(i).getTitle()) + "");
            // Null content becomes "" before stripping, so replaceAll never runs on null. For
            // example "<p>Hello</p>\n world" loses "<p>" and then "</p>\n " with its trailing
            // whitespace, leaving "Helloworld".
            myHolder.tv_detail.setText(((dataBeans.get(i).getContent()==null ? "" : dataBeans.get(i).getContent()).replaceAll(regMatchTag, ""))+"");
            // Joins the scanned count and the comment count with fixed labels; scannedCount 12 and
            // commentTimes 3 give "12人看过·3动态".
            myHolder.tv_count.setText(dataBeans.get(i).getScannedCount()+"人看过·"+dataBeans.get(i).getCommentTimes()+"动态");

            String url = "";
            // An image string holding several comma-separated URLs is reduced to its first entry,
            // so "a.jpg,b.jpg" loads "a.jpg". A string without a comma, or null, is passed on
            // unchanged.
            if (dataBeans.get(i).getImg() != null && dataBeans.get(i).getImg().contains(",")){
                String[] split = dataBeans.get(i).getImg().split(",");
                for (int j = 0; j < split.length; j++) {
                    url = split[0];

                }
            }else {
                url = dataBeans.get(i).getImg();
            }
            // Lets Glide reuse memory and disk copies of each image, and shows the placeholder
            // while the image loads.
            options = new RequestOptions()
                    .centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.notice_no_data);
            Glide.with(context).load(url).apply(options).into(myHolder.image);

            // The row root must be a RelativeLayout or this cast throws. Clicks are caught on its
            // first child, not on the whole row.
            RelativeLayout rel = (RelativeLayout) holder.itemView;
            View vitem = rel.getChildAt(0);
            if (onItemClickListener != null) {
                vitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens, not taken from i at bind
                        // time, so rows that moved after binding report where they sit now.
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
                        // Returning true consumes the long press so the same touch does not also
                        // fire the click handler.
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
        // A null or empty list still yields one row, the placeholder: size 0 gives 1, while size 3
        // gives 3.
        return dataBeans == null || dataBeans.size() == 0 ? 1 : dataBeans.size();

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list, not on position, so in empty mode the single row is
        // an empty holder and otherwise every row is a data holder.
        return dataBeans == null || dataBeans.size() == 0 ? EmptyVIEW : DATAVIEW;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_detail)
        TextView tv_detail;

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
     * Keeps the caller's list reference and redraws every row. Passing null or an empty list
     * switches the adapter to the single placeholder row.
     */
    public void setData(ArrayList<HomeSubjectBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * One listener serves both taps and long presses. It only reaches rows bound after this call,
     * and passing null stops new binds from attaching handlers.
     */
    public void setOnItenClickListener(OnItemClickListener itenClickListener) {
        this.onItemClickListener = itenClickListener;
        this.onLongItemClickListener = itenClickListener;
    }
}
