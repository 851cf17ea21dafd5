/*
 * Shows health-check items in a RecyclerView, falling back to a single empty-state row when the
 * list holds nothing. onCreateViewHolder picks a layout from the type that getItemViewType
 * reports, and onBindViewHolder fills a data row from the DataBean at its position: name, entry
 * count, cost label, an icon loaded by Glide from the selected or unselected URL, and a background
 * that marks selection. The Vip value, applied after selection, has the final say on the
 * rl_limited badge, and setVip rebinds every row. Click and long-click both go to the one listener
 * given to setOnItenClickListener.
 */
package com.dranonex.htyapp.app.ui.fragment.home.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.HealthCheck;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class HealthCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int EmptyVIEW = 0;
    public static final int DATAVIEW = 1;
    private static final String TAG = "HealthCheckAdapter";
    /**
     * Held by reference, so getData hands out this same list; it must not be null because
     * getItemCount and getItemViewType call size on it.
     */
    private ArrayList<HealthCheck.DataBean> dataBeans;
    private Context context;

    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    ///使用的图片变量
    private Drawable drawableS;  ///选中时选中图片
    /**
     * Both drawables are loaded together on the first bind and then shared by every row.
     */
    private Drawable drawableU;  ///未选中时的背景图片
    /**
     * Only 0 and 1 change the badge: 0 forces rl_limited visible and 1 hides it, while any other
     * value leaves the visibility chosen by the selection branch.
     */
    private int Vip = 0;

    public HealthCheckAdapter(Context context, ArrayList<HealthCheck.DataBean> dataBeans, int vip) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.Vip = vip;
    }

    /**
     * notifyDataSetChanged makes every bound row rebind, rereading Vip and resetting its badge.
     */
    public void setVip(int vip) {
        this.Vip = vip;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Stays null for a type other than EmptyVIEW or DATAVIEW; getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == EmptyVIEW) {
            View emptyView = layoutInflater.inflate(R.layout.empty_layout, parent, false);
            holder = new MyViewEmptyHolder(emptyView);
        } else if (viewType == DATAVIEW) {
            View DataView = layoutInflater.inflate(R.layout.health_check_layout, parent, false);
            holder = new MyViewHolder(DataView);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Checking drawableS alone is enough because drawableU is always assigned in the same
        // step.
        if (drawableS == null) {
            drawableS = context.getResources().getDrawable(R.mipmap.check_project_item_back_press);
            drawableU = context.getResources().getDrawable(R.mipmap.check_project_item_back);
        }
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            holder1.tv_check_name.setText("" + dataBeans.get(position).getName());
            // Shows the number of entries in the item's getItems list, for example three entries
            // give "(3项)"; getItems must not return null here.
            holder1.tv_check_count.setText("(" + dataBeans.get(position).getItems().size() + "项)");

            //消耗为0显示限免，否则显示消耗的豆数
            if (dataBeans.get(position).getConsume() == 0) {
                // Both branches make the badge visible and differ only in the label: consume 0
                // shows 限免, consume 5 shows "5豆"; later steps may still hide the badge.
                holder1.rl_limited.setVisibility(View.VISIBLE);
                holder1.tv_count.setText("限免");
            } else {
                holder1.rl_limited.setVisibility(View.VISIBLE);
                holder1.tv_count.setText(dataBeans.get(position).getConsume() + "豆");
            }

            // Center-crops the icon, lets Glide choose how to disk-cache it, and shows the
            // active_msg image while the load is pending.
            RequestOptions options =
                    new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.mipmap.active_msg);

            // Selected rows get the click icon URL, the pressed background, white text and a
            // hidden badge; unselected rows get the noclick URL, the plain background, grey name
            // text and a visible badge.
            if (dataBeans.get(position).isSelcet()) {

                SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        holder1.iv_icon.setImageDrawable(resource);
                    }
                };

                // Clearing the target this holder last loaded into cancels a request started for
                // an earlier position, so it cannot finish late and put the wrong icon on this
                // recycled row.
                Glide.with(context).clear(holder1.iconTarget);
                holder1.iconTarget = simpleTarget;
                Glide.with(context)
                        .asDrawable()
                        .load(dataBeans.get(position).getClick())
                        .apply(options)
                        .into(simpleTarget);

                holder1.rl_function.setBackground(drawableS);
                holder1.rl_limited.setVisibility(View.GONE);
                holder1.tv_check_name.setTextColor(context.getResources().getColor(R.color.white));
                holder1.tv_check_count.setTextColor(context.getResources().getColor(R.color.white));
            } else {

                SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        holder1.iv_icon.setImageDrawable(resource);
                    }
                };

                Glide.with(context).clear(holder1.iconTarget);
                holder1.iconTarget = simpleTarget;
                Glide.with(context)
                        .asDrawable()
                        .load(dataBeans.get(position).getNoclick())
                        .apply(options)
                        .into(simpleTarget);
                holder1.rl_function.setBackground(drawableU);
                holder1.rl_limited.setVisibility(View.VISIBLE);
                holder1.tv_check_name.setTextColor(context.getResources().getColor(R.color.text666666));
                holder1.tv_check_count.setTextColor(context.getResources().getColor(R.color.check_function));
            }
            // Runs after the selection branch and overrides its badge choice: with Vip 0 even a
            // selected row shows rl_limited, and with Vip 1 the badge is hidden on every row.
            if (Vip == 0){
                holder1.rl_limited.setVisibility(View.VISIBLE);
            }else if (Vip == 1){
                holder1.rl_limited.setVisibility(View.GONE);
            }

            // The row root is cast to RelativeLayout, and the listeners go on its first child
            // rather than on the whole row.
            final RelativeLayout v = (RelativeLayout) holder.itemView;
            final View view = v.getChildAt(0);

            // Listeners are attached only during binding, so a listener set later reaches only
            // rows bound after it was set.
            if (onItemClickListener != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it follows moves made
                        // after the row was bound.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

            }
            if (onLongItemClickListener != null) {
                view.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        // Returning true consumes the long press, so the same touch does not also
                        // fire the click listener.
                        return true;
                    }
                });

            }
        } else if (holder instanceof MyViewEmptyHolder) {
            ((MyViewEmptyHolder) holder).tv_empty.setText(context.getResources().getString(R.string.empty));
        }
    }

    /**
     * 根据url获取图片
     *
     * @param path 资源路径
     * @return Bitmap
     */
    public Bitmap getImageBitmap(String path) {
        // Opens a blocking HTTP connection on the calling thread and decodes the response into a
        // Bitmap; it returns null when the URL is malformed, the request throws an IOException, or
        // decoding yields nothing, and Android rejects such network calls on the main thread.
        Bitmap bitmap = null;
        // 创建URL
        URL url = null;
        try {
            // 根据路径创建URL
            url = new URL(path);
            // 创建HttpURLConnection
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置输入
            conn.setDoInput(true);
            // 连接
            conn.connect();
            // 输入流
            InputStream in = conn.getInputStream();
            // 转化为Bitmap
            bitmap = BitmapFactory.decodeStream(in);
            // 关闭输入流
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 返回Bitmap
        return bitmap;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the empty-state row has a slot: size 0 gives 1,
        // size 4 gives 4.
        if (dataBeans.size() == 0) {
            // 如果数据为空，则显示一个空View，也是占用一个item位置
            return 1;
        }
        return dataBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position.
        if (dataBeans.size() == 0) {
            // 空View
            return EmptyVIEW;
        } else {
            // 有数据
            return DATAVIEW;
        }
    }

    public ArrayList<HealthCheck.DataBean> getData() {
        return dataBeans;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_check_name)
        TextView tv_check_name;
        @BindView(R.id.tv_check_count)
        TextView tv_check_count;

        @BindView(R.id.rl_limited)  ///代表是否需要会员数据
        RelativeLayout rl_limited;
        @BindView(R.id.rl_function) ///功能背景
        RelativeLayout rl_function;
        @BindView(R.id.tv_count)     ///提示信息
        TextView tv_count;
        @BindView(R.id.iv_icon)      ///左边图标
        ImageView iv_icon;
        /**
         * Last Glide target started for this holder, kept so the next bind can clear it before
         * loading again.
         */
        SimpleTarget<Drawable> iconTarget;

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

    //设置点击和长按的回调接口
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        // One listener serves both click and long-click, so it receives both onItemClick and
        // onLongItemClick calls.
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }


}
