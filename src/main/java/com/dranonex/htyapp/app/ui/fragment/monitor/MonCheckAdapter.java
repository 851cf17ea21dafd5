/*
 * Shows a list of report entries in a RecyclerView, or a single placeholder row when the list is
 * empty or null. getItemCount and getItemViewType test the same list condition, so
 * onCreateViewHolder inflates either the placeholder layout or the report-row layout, and
 * onBindViewHolder fills it. Report rows show name, gender and age, check item, creation time and
 * an index value with a trend marker. They also wire a delete button plus click and long-click on
 * the row's content child. Listeners are stored in fields, and the row handlers pass them the
 * row's current layout position.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.ReportNewData;
import com.dranonex.htyapp.utils.MyDataUtils;
import com.dranonex.htyapp.utils.SwipeItemLayout;

public class MonCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    private OnItemDeteleClickListener onItemDeteleClickListener;
    /**
     * Must be non-null, since every count, type and bind call reads getList() from it; only the
     * list inside may be null or empty.
     */
    private ReportNewData dataBeans;

    public MonCheckAdapter(Context context, ReportNewData dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case EmptyVIEW:
                View view_searchNot = inflater.inflate(R.layout.report_empty_layout, parent, false);
                holder = new MyViewEmptyHolder(view_searchNot);
                break;
            case DATAVIEW:
                View view = inflater.inflate(R.layout.mon_check_layout, parent, false);
                holder = new MyViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // position indexes the report list directly. This holds because data rows appear only when
        // the list is non-empty, and the count then equals its size.
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.tv_name.setText(dataBeans.getList().get(position).getCustomerName() + "");
            // Joins gender, the 、 separator, two spaces, the age and the 岁 unit into one line.
            viewHolder.tv_age.setText(dataBeans.getList().get(position).getCustomerGender() + "、" + "  " + dataBeans.getList().get(position).getCustomerAge() + " 岁");
            viewHolder.tv_body.setText(dataBeans.getList().get(position).getCheckItem() == null ? "" : dataBeans.getList().get(position).getCheckItem() + "");
            viewHolder.tv_time.setText(MyDataUtils.getDateToString(dataBeans.getList().get(position).getReportCreateTime(), "yyyy-MM-dd HH:mm:ss") + "");
            // A null or empty index hides both the value and the trend views. Otherwise both are
            // shown: markSymbol 1 picks the add string in theme38B, and 0 picks the less string in
            // themeFE6. Visibility is set in both branches because a recycled holder may arrive
            // hidden or shown from an earlier row.
            if (dataBeans.getList().get(position).getBodySynthesisIndex() == null || dataBeans.getList().get(position).getBodySynthesisIndex().equals("")) {
                viewHolder.tv_value.setVisibility(View.GONE);
                viewHolder.tv_trend.setVisibility(View.GONE);
            } else {
                viewHolder.tv_value.setVisibility(View.VISIBLE);
                viewHolder.tv_trend.setVisibility(View.VISIBLE);
                if (dataBeans.getList().get(position).getMarkSymbol() == 1) {
                    viewHolder.tv_value.setText(dataBeans.getList().get(position).getBodySynthesisIndex() + "");
                    viewHolder.tv_trend.setText(context.getResources().getString(R.string.add));
                    viewHolder.tv_value.setTextColor(context.getResources().getColor(R.color.theme38B));
                    viewHolder.tv_trend.setTextColor(context.getResources().getColor(R.color.theme38B));
                } else if (dataBeans.getList().get(position).getMarkSymbol() == 0) {
                    viewHolder.tv_value.setText(dataBeans.getList().get(position).getBodySynthesisIndex() + "");
                    viewHolder.tv_trend.setText(context.getResources().getString(R.string.less));
                    viewHolder.tv_value.setTextColor(context.getResources().getColor(R.color.themeFE6));
                    viewHolder.tv_trend.setTextColor(context.getResources().getColor(R.color.themeFE6));
                }
            }
            ((MyViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The delete handler is checked at click time, so one set after binding still
                    // takes effect. The position is also read from the holder at click time, so it
                    // matches the row's current place rather than where it was bound.
                    if (onItemDeteleClickListener != null) {
                        int position = holder.getLayoutPosition();
                        onItemDeteleClickListener.onItemDeteleClick(position);
                    }
                }
            });
            // the content view is the first child of the swipe layout
            final View childAt = ((SwipeItemLayout) holder.itemView).getChildAt(0);
            // Click and long-click are attached only if their listener is already set when the row
            // is bound; rows bound earlier get no handler until they are rebound. The callback
            // receives holder.itemView, the whole swipe layout, not the content child that was
            // tapped.
            if (onItemClickListener != null) {
                childAt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                childAt.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, position);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }
        } else if (holder instanceof MyViewEmptyHolder) {
            ((MyViewEmptyHolder) holder).tv_empty.setText("您还没有报告！");
        }
    }

    @Override
    public int getItemCount() {
        // For example, a list of 3 reports gives a count of 3, all DATAVIEW, while a null or empty
        // list gives a count of 1, and that one position is EmptyVIEW.
        return (dataBeans.getList() == null || dataBeans.getList().size() == 0) ? 1 : dataBeans.getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return (dataBeans.getList() == null || dataBeans.getList().size() == 0) ? EmptyVIEW : DATAVIEW;
    }

    /**
     * One object serves as both the click and the long-click listener, so the OnItemClickListener
     * passed in must handle onLongItemClick as well as onItemClick.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }

    public void setOnItenDeteleClickListener(OnItemDeteleClickListener onItemClickListener) {
        this.onItemDeteleClickListener = onItemClickListener;
    }

    /**
     * ButterKnife.bind fills these package-visible fields through
     * MonCheckAdapter$MyViewHolder_ViewBinding. The row layout must contain every id listed, and
     * its root must be a SwipeItemLayout for the cast in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_body)
        TextView tv_body;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.tv_trend)
        TextView tv_trend;
        @BindView(R.id.delete)
        Button delete;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MyViewEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty)
        TextView tv_empty;

        public MyViewEmptyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the holder's layout position at the moment the delete button is tapped.
     */
    public interface OnItemDeteleClickListener {
        void onItemDeteleClick(int position);
    }
}
