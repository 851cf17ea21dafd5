/*
 * Shows profile rows in a RecyclerView, built from three parallel inputs: an icon resource per
 * row, a label list and a value list. getItemViewType picks the row kind from the label,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it with the icon and
 * either the avatar image or the value text. Whether a row shows its forward arrow depends on two
 * flags read from BleDataHolder at bind time. Click and long-click both reach the one listener
 * passed to setOnItenClickListener, which is given the row's current position.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes come from getItemViewType and are switched on in onCreateViewHolder.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_HEAD = 2;
    private static final String TAG = MyMessageAdapter.class.getSimpleName();
    private int[] icon;
    /**
     * Entry i labels row i and also decides that row's type.
     */
    private ArrayList<String> data;
    /**
     * For the head row this entry is the avatar source loaded by Glide; for every other row it is
     * the text shown beside the label.
     */
    private ArrayList<String> value;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * setOnItenClickListener always sets this to the same object as onItemClickListener.
     */
    private OnItemClickListener onLongItemClickListener;

    RequestOptions options;
    /**
     * All three inputs are indexed by position, but only icon sets the row count, so data and
     * value need at least as many entries as icon. Constructing the adapter also clears the app
     * cache and Glide's disk image cache through the two utilities.
     */
    public MyMessageAdapter(int[] icon, ArrayList<String> data, ArrayList<String> value, Context context) {
        this.icon = icon;
        this.data = data;
        this.value = value;
        this.context = context;
        DataCleanManager.clearAllCache(context);
        GlideCacheUtil.getInstance().clearImageDiskCache(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_TEXT:
                // Passing parent with false takes layout params from the RecyclerView without
                // attaching the view, since RecyclerView attaches it itself.
                View view1 = inflater.inflate(R.layout.mine_message_layout, parent, false);
                holder = new MyViewHolder(view1);
                break;
            case TYPE_HEAD:
                View view = inflater.inflate(R.layout.mine_messagehead_layout, parent, false);
                holder = new MyHeadViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //头像
        if (holder instanceof MyHeadViewHolder) {
            if (!BleDataHolder.getMySelfDetail()) {
                ((MyHeadViewHolder) holder).iv_next.setVisibility(View.VISIBLE);
            } else {
                ((MyHeadViewHolder) holder).iv_next.setVisibility(View.GONE);
            }
            // icon[position] is a resource id that Glide loads into the left icon.
            Glide.with(context).load(icon[position]).into(((MyHeadViewHolder) holder).imageView);
            ((MyHeadViewHolder) holder).tv_function.setText(data.get(position) + "");
            // Skipping both the memory and disk cache makes every bind fetch the avatar again
            // instead of reusing an earlier copy; the placeholder shows while it loads.
            options = new RequestOptions()
                    .centerCrop().
                            skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.defale_man);
            Glide.with(context).load(value.get(position)).apply(options).into(((MyHeadViewHolder) holder).iv_head);

            // A listener is attached only if it is already set when the row binds. One set later
            // reaches a row only after that row is bound again, for example after setValue.
            if (onItemClickListener != null) {
                ((MyHeadViewHolder) holder).rl_function.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading the position at click time, not capturing it at bind time,
                        // reports where the holder sits now even if rows have moved.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                ((MyHeadViewHolder) holder).rl_function.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        // Returning true consumes the long press, so the plain click handler does
                        // not also fire.
                        return true;
                    }
                });
            }
        }
        //基本信息
        else if (holder instanceof MyViewHolder) {
            Glide.with(context).load(icon[position]).into(((MyViewHolder) holder).imageView);
            ((MyViewHolder) holder).tv_function.setText(data.get(position) + "");
            ((MyViewHolder) holder).text.setText(value.get(position) + "");
            // Example: with getMySelfDetail false and getFlag equal to 1, the row labelled 手机号
            // hides its arrow and any other label shows it. With getFlag not 1, every row shows
            // it. With getMySelfDetail true, every text row hides it.
            if (!BleDataHolder.getMySelfDetail()) {
                if (BleDataHolder.getFlag() != 1) {
                    ((MyViewHolder) holder).iv_next.setVisibility(View.VISIBLE);
                } else {
                    if (data.get(position).equals("证件类型") || data.get(position).equals("证件号") || data.get(position).equals("手机号")) {
                        ((MyViewHolder) holder).iv_next.setVisibility(View.GONE);
                    } else {
                        ((MyViewHolder) holder).iv_next.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ((MyViewHolder) holder).iv_next.setVisibility(View.GONE);
            }
            if (onItemClickListener != null) {
                ((MyViewHolder) holder).rl_function.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                ((MyViewHolder) holder).rl_function.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        return true;
                    }
                });
            }
        }
    }

    /*
           显示在RecyclerView上的条目
           */
    @Override
    public int getItemCount() {
        // A null icon array gives an empty list; the other inputs are not checked here.
        return null == icon ? 0 : icon.length;
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        // Only a label exactly equal to 头像 gets the head layout; every other label gets the text
        // layout.
        if (data.get(position).equals("头像")) {
            type = TYPE_HEAD;
        } else {
            type = TYPE_TEXT;
        }
        return type;

    }


    /**
     * ButterKnife.bind fills these annotated fields from the inflated head layout.
     */
    public class MyHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_function)
        LinearLayout rl_function;
        @BindView(R.id.iv_head)
        CircleImageView iv_head;
        @BindView(R.id.iv_next)
        ImageView iv_next;
        @BindView(R.id.iv_function)
        ImageView imageView;
        @BindView(R.id.tv_function)
        TextView tv_function;


        public MyHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The same binding fills this holder from the text-row layout, which has the value text view
     * in place of the avatar.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_function)
        LinearLayout rl_function;
        @BindView(R.id.iv_next)
        ImageView iv_next;
        @BindView(R.id.iv_function)
        ImageView imageView;
        @BindView(R.id.tv_function)
        TextView tv_function;
        @BindView(R.id.text)
        TextView text;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces only the values and redraws every row. The icons and labels stay as given to the
     * constructor, so the new list must still be as long as icon.
     */
    public void setValue(ArrayList<String> value) {
        this.value = value;
        notifyDataSetChanged();
    }

    /**
     * The one object receives both onItemClick and onLongItemClick. Passing null leaves the
     * listeners on rows that are already bound, because binding only attaches listeners that are
     * non-null.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }
}
