/*
 * Shows a list of activity items in a RecyclerView, with one row per item giving its title and
 * content. onCreateViewHolder inflates a row, and MyViewHolder binds its two text views through
 * ButterKnife. onBindViewHolder then fills them from the list entry at the row's position.
 */
package com.dranonex.htyapp.app.ui.fragment.active.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.ActiveItemBean;

import java.util.ArrayList;

public class ActiveAdapterItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ActiveItemBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    public ActiveAdapterItem(Context context, ArrayList<ActiveItemBean> data) {
        this.context = context;
        // The list passed in is kept by reference, so it is the same object the caller holds.
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false, so the RecyclerView adds the row itself; parent is still passed
        // so the row gets layout params from it.
        View view = LayoutInflater.from(context).inflate( R.layout.active_adapter_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final MyViewHolder myHolder = (MyViewHolder) holder;
        // Joining with an empty string turns a null title or content into the text null instead of
        // passing null to setText.
        myHolder.tv_name.setText(""+data.get(i).getTitle());
        myHolder.tv_content.setText(""+data.get(i).getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data is set.
        return data == null ?  0 : data.size();
    }

    //条目点击监听
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        // The same listener is stored for both the tap and the long-tap field.
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View v) {
            super(v);
            // tv_name and tv_content stay null until this bind has run.
            ButterKnife.bind(this, v);
        }

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
    }
}
