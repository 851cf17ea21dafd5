/*
 * Shows a list of strings as rows with a select icon and a label, and keeps a per-row selected
 * flag in a map keyed by position. The map gets one false entry for each list index at
 * construction, and setSelectItem flips one entry and redraws only that row. Taps and long presses
 * on a row go to one listener set through setOnItenClickListener, with the row's current position.
 * getMap hands out the live map, so callers read selections straight from it.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.accusa;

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

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccusaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AccusaAdapter";
    private Context context;
    private ArrayList<String> dataBeans;
    /**
     * Row position to selected flag; only indexes present in dataBeans when the adapter was built
     * have entries.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public AccusaAdapter(Context context, ArrayList<String> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
        initMap();
    }

    private void initMap() {
        for (int i = 0; i < dataBeans.size(); i++) {
            map.put(i, false);
        }
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    public void setSelectItem(int position) {
        // map.get unboxes a Boolean, so the position must have an entry, meaning it is below the
        // list size seen at construction.
        if (map.get(position)) {
            map.put(position, false);
        } else {
            map.put(position, true);
        }
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accusation_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Concatenating with "" turns a null list element into the text "null" instead of
            // failing.
            myViewHolder.tv_name.setText("" + dataBeans.get(i));
            if (map.get(i)) {
                myViewHolder.iv_select.setBackgroundResource(R.mipmap.cb_select);
            } else {
                myViewHolder.iv_select.setBackgroundResource(R.mipmap.cb_unselect);
            }
            // Listeners go on the first child of the root rather than the whole row, so the row
            // layout's root must be a RelativeLayout with at least one child.
            RelativeLayout relativeLayout = (RelativeLayout) holder.itemView;
            View view = relativeLayout.getChildAt(0);
            if (onItemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so a holder reused for
                        // another row reports the row it shows now.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item; otherwise the count is the list size.
        if (dataBeans == null || dataBeans.size() == 0) {
            return 1;
        } else {
            return dataBeans.size();
        }
    }

    private OnItemClickListener onItemClickListener;//recyclerview 的条目点击事件

    /**
     * The same listener is stored for taps and long presses; onLongClick returns true, consuming
     * the press so no tap follows it.
     */
    public void setOnItenClickListener(OnItemClickListener itemOnClickListener) {
        this.onItemClickListener = itemOnClickListener;
        this.onLongItemClickListener = itemOnClickListener;
    }

    private OnItemClickListener onLongItemClickListener;//recyclerview 的条目长按事件

    /**
     * Its fields are filled by ButterKnife through the generated binding class when the holder is
     * built.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
