/*
 * Lists offline reports, each showing the checked person, the check name and time, and delete and
 * upload buttons. Row buttons report to OnDeteleListener with action 1 for delete and 2 for
 * upload, and row taps go to the OnItemClickListener. The constructor registers with
 * MineOffOnlineActivity for upload progress, storing the latest value and redrawing every row.
 * Both listeners must be set before any row is tapped, as they are called without a null check.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.ReportOffOnline;

import java.util.ArrayList;

/**
 * Offline reports: who was checked, what and when, with delete (action 1) and upload (action 2).
 * The row being uploaded shows the progress that MineOffOnlineActivity reports.
 */
public class OffOnlineAdapter extends RecyclerView.Adapter<OffOnlineAdapter.MyViewHolder> {
    private ArrayList<ReportOffOnline> data;
    private OnDeteleListener onDeteleListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Latest upload percentage, one value shared by all rows; each report whose isUpload is true
     * shows it.
     */
    private int progress;

    /**
     * The context must be a MineOffOnlineActivity, or the cast below throws ClassCastException;
     * the progress callback ignores its action argument.
     */
    public OffOnlineAdapter(Context context, ArrayList<ReportOffOnline> data) {
        this.data = data;
        ((MineOffOnlineActivity) context).setOnUpProgressListener((action, value) -> {
            progress = value;
            notifyDataSetChanged();
        });
    }

    /**
     * Replaces the list without notifying; data must stay non-null because getItemCount reads its
     * size.
     */
    public void setData(ArrayList<ReportOffOnline> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.off_online_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReportOffOnline report = data.get(position);
        // Name and sex are joined with no separator between them.
        holder.tv_name.setText(report.getCheckUserName() + report.getCheckUserSex());
        holder.tv_check_name.setText(report.getCheckName());
        holder.tv_time.setText(report.getCheckTime());
        // With isUpload true and progress 40 the button reads 上传中 40%; with isUpload false it
        // reads 上传.
        holder.tv_upload.setText(report.getIsUpload() ? "上传中 " + progress + "%" : "上传");
        // Positions are read with getLayoutPosition at tap time, not fixed at bind.
        holder.tv_delete.setOnClickListener(v -> onDeteleListener.onDetele(1, holder.getLayoutPosition()));
        holder.tv_upload.setOnClickListener(v -> onDeteleListener.onDetele(2, holder.getLayoutPosition()));
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getLayoutPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's five text views so each bind avoids repeated findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_check_name, tv_time, tv_delete, tv_upload;

        MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_check_name = view.findViewById(R.id.tv_check_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_delete = view.findViewById(R.id.tv_delete);
            tv_upload = view.findViewById(R.id.tv_upload);
        }
    }

    public void setOnDeteleListener(OnDeteleListener onDeteleListener) {
        this.onDeteleListener = onDeteleListener;
    }

    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * action is 1 for delete and 2 for upload; position is the row's layout position.
     */
    public interface OnDeteleListener {
        void onDetele(int action, int position);
    }
}
