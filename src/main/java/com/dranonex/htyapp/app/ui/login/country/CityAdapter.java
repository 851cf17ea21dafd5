/*
 * Lists country or region names from City.getCityName in single-text rows. Taps are reported
 * through the adapter's own onItemClickListener as a position only, and the caller maps it back
 * into the list it passed in. The adapter keeps that list by reference and neither copies nor
 * changes it.
 */
package com.dranonex.htyapp.app.ui.login.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.modle.bean.City;

import java.util.List;

/**
 * 国家和地区列表
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    private Context context;
    private List<City> list;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void itemClick(int position);
    }

    public CityAdapter(Context context, List<City> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        holder.name.setText(list.get(position).getCityName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The layout position is read at click time, so it matches the current order. With
                // no listener set, taps do nothing.
                listener.itemClick(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView name;

        CityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
