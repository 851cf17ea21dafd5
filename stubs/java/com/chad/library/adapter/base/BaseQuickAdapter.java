// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): the members this app calls.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SCALEIN = 0x00000002;
    private static final int HEADER = 0x111, FOOTER = 0x333, EMPTY = 0x555;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout header, footer;
    private FrameLayout empty;
    private boolean headerAndEmpty, animate;
    private int lastAnimated = -1;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Only SCALEIN animates here: each position grows from half size once, over 300 ms. The
     * library's other types, such as ALPHAIN or the slide-ins, switch animation off in this stub
     * rather than playing their own effect.
     */
    public void openLoadAnimation(int animationType) {
        animate = animationType == SCALEIN;
    }

    public void addHeaderView(View view) {
        header = addTo(header, view);
    }

    public void addFooterView(View view) {
        footer = addTo(footer, view);
    }

    private LinearLayout addTo(LinearLayout box, View view) {
        if (box == null) {
            box = new LinearLayout(view.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        box.addView(view);
        notifyDataSetChanged();
        return box;
    }

    public void setEmptyView(View view) {
        empty = new FrameLayout(view.getContext());
        empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty.addView(view);
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return empty != null && data.isEmpty();
    }

    private int headerCount() {
        return header != null && (headerAndEmpty || !showEmpty()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) return headerCount() + 1;
        return headerCount() + data.size() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return HEADER;
        if (showEmpty()) return EMPTY;
        return position - headerCount() < data.size() ? 0 : FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == HEADER ? header : viewType == FOOTER ? footer : viewType == EMPTY ? empty : null;
        if (view != null) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            return (K) new BaseViewHolder(view);
        }
        // Every holder is a plain BaseViewHolder cast to K, while the library builds the subclass
        // K by reflection, so here K works only as BaseViewHolder itself.
        K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getLayoutPosition() - headerCount();
            if (clickListener != null && p >= 0) clickListener.onItemClick(this, v, p);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int p = holder.getLayoutPosition() - headerCount();
            return longClickListener != null && p >= 0 && longClickListener.onItemLongClick(this, v, p);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) != 0) return;
        convert(holder, data.get(position - headerCount()));
        if (animate && position > lastAnimated) {
            lastAnimated = position;
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);
            holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }
}
