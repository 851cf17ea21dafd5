/*
 * Binds recharge packages to a RecyclerView. Each row shows the count followed by 华生豆, the price
 * after ¥, and a themed background when the item's select flag is set. Taps pass the row view and
 * its position to the listener set through setOnItenClickListener. The adapter never changes any
 * selection flag itself, so the owner must update the flags and refresh.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.RechangeData;

import java.util.ArrayList;

/**
 * 充值套餐列表, the selected package is highlighted.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<RechangeData> data;
    private OnItemClickListener onItemClickListener;

    public MyAdapter(Context context, ArrayList<RechangeData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.wallet_recharge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RechangeData item = data.get(position);
        holder.tv_count.setText(item.getCount() + "华生豆");
        holder.tv_price.setText("¥" + item.getPrice());
        // Both branches set a background, so a recycled row cannot keep the previous item's
        // highlight.
        holder.itemView.setBackgroundResource(item.isSelect() ? R.color.theme65b : R.color.white);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the click happens, not captured at bind time, so it
                // follows later insertions or removals.
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_count;
        TextView tv_price;

        MyViewHolder(View itemView) {
            super(itemView);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
