/*
 * Shows picked media as grid cells, followed by an add cell while the limit is not reached.
 * getItemCount decides whether that extra cell exists. onBindViewHolder draws either the add cell
 * or a picture with a delete control, and the three listener interfaces carry add, open and delete
 * actions to the caller. setList keeps the caller's list reference, so both sides see the same
 * contents.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.input;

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
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images of a new post, with a trailing "+" cell while fewer than selectMax are picked.
 * Deleting removes the image from the list it was given and marks InputCommunicaActivity as deleting.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    /**
     * Empty until setList, so a fresh adapter shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to nine; setSelectMax changes the limit for later counts.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItenDeteleClickListener mItemDeteleClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItenDeteleClickListener {
        void onItemDeteleClick(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Nothing is notified here; the grid changes on screen at the next notifyDataSetChanged.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public void setOnItemDeteleClickListener(OnItenDeteleClickListener l) {
        mItemDeteleClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Example: 3 picked with max 9 gives 4 cells, the last being the add cell; 9 picked gives
        // 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The cell one past the last picture is the add cell, and it exists only when getItemCount
        // added it.
        if (position == list.size()) {
            // Holders are reused, so a picture left from an earlier bind must be cleared.
            holder.fiv.setImageDrawable(null);
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.tv_del.setVisibility(View.GONE);
            holder.fiv.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.tv_add.setVisibility(View.GONE);
        holder.tv_del.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getPath()).apply(new RequestOptions().centerCrop()).into(holder.fiv);
        holder.tv_del.setOnClickListener(v -> {
            // Read at click time rather than from the bound position, because deletions shift
            // positions and the bound value may be stale. NO_POSITION or an index past the end is
            // ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index >= list.size()) return;
            InputCommunicaActivity.isDeteleing = true;
            list.remove(index);
            // Redraws every cell, which brings the add cell back once the list drops below
            // selectMax.
            notifyDataSetChanged();
            // Called after removal, with the index the item had before it was removed.
            if (mItemDeteleClickListener != null) mItemDeteleClickListener.onItemDeteleClick(index);
        });
        holder.fiv.setOnClickListener(v -> {
            // Reports the holder's position as read at click time.
            if (mItemClickListener != null) mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        TextView tv_add, tv_del;

        ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            tv_add = view.findViewById(R.id.tv_add);
            tv_del = view.findViewById(R.id.tv_del);
        }
    }
}
