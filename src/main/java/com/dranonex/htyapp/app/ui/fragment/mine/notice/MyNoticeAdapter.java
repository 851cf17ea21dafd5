/*
 * RecyclerView adapter over a list of strings. It shows a single empty-state row when the list is
 * empty, and one text row per string otherwise. getItemCount and getItemViewType both depend on
 * the list size, so an empty list yields one item of type EmptyVIEW, and onCreateViewHolder
 * inflates the layout that matches the type. Data rows attach click and long-click handlers to
 * their first child, and these report the holder's current position to the single registered
 * listener.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;

import java.util.ArrayList;

public class MyNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    private ArrayList<String> dataBeans;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    /**
     * The adapter keeps the caller's list object and never copies it. The list must not be null,
     * because every count and type lookup reads its size.
     */
    public MyNoticeAdapter(Context context, ArrayList<String> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for any type other than the two constants; getItemViewType returns only those
        // two.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case EmptyVIEW:
                view = inflater.inflate(R.layout.empty_layout, parent, false);
                holder = new MyViewEmptyHolder(view);
                break;
            case DATAVIEW:
                view = inflater.inflate(R.layout.notice_layout, parent, false);
                holder = new MyViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(dataBeans.get(position));
            RelativeLayout view = (RelativeLayout) holder.itemView;
            // The handlers go on the root's first child, so the notice_layout root must be a
            // RelativeLayout whose child 0 is the part meant to be clickable.
            View inner = view.getChildAt(0);
            //判断按键监听是否为空，true不为空，false为空。
            if (onItemClickListener != null) {
                inner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not taken from the bind, so
                        // the reported index follows any later moves.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                inner.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        // Returning true consumes the long press, so no click is delivered after
                        // it.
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
        // Example: an empty list still counts as 1 so that the empty row appears; three strings
        // count as 3.
        if (dataBeans.size() == 0) {
            return 1;
        }
        return dataBeans.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (dataBeans.size() == 0) {
            return EmptyVIEW;
        }
        return DATAVIEW;
    }


    /**
     * One listener receives both taps and long presses. Set it before rows are bound, because
     * handlers are attached only when it is non-null at bind time.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }

    /**
     * Its tv_empty is filled in by the generated MyNoticeAdapter$MyViewEmptyHolder_ViewBinding.
     */
    public class MyViewEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty)
        TextView tv_empty;
        public MyViewEmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no bound fields, so onBindViewHolder finds its text view by id instead.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
