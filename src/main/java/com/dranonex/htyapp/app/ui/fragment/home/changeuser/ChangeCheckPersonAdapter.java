/*
 * Shows a list of family users in a RecyclerView with three row kinds: the first entry as the
 * user's own row, the last (when it is not also the first) as an add row, and every entry between
 * as a member row with a delete button. getItemViewType picks the kind from the position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the views
 * from the entry and attaches the tap handlers. Taps and long presses go to one
 * OnItemClickListener and delete taps to an OnItemDeteleClickListener, each given the holder's
 * current layout position. The click listener must be registered before rows bind, because tap
 * handlers are attached only when it is already set.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.MyFamilyUser;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.SwipeItemLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChangeCheckPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChangeCheckPersonAdapter";

    /**
     * The list is held by reference, not copied, so the caller's later changes show once the
     * adapter is notified.
     */
    private ArrayList<MyFamilyUser> data;
    private Context context;

    /**
     * The three values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_My = 0;
    public static final int TYPE_DATA = 1;
    public static final int TYPE_ADD = 2;

    /**
     * Rebuilt on every head-image bind, so it carries no state from one row to the next.
     */
    RequestOptions options;

    private OnItemClickListener onItemClickListener;
    /**
     * Set only by setOnItenClickListener, together with onItemClickListener, so both events reach
     * the same object.
     */
    private OnItemClickListener onLongItemClickListener;
    private OnItemDeteleClickListener onItemDeteleClickListener;

    /**
     * Each construction runs both cache helpers with the given context before any row binds.
     */
    public ChangeCheckPersonAdapter(Context context, ArrayList<MyFamilyUser> data) {
        this.context = context;
        this.data = data;

        DataCleanManager.clearAllCache(context);
        GlideCacheUtil.getInstance().clearImageDiskCache(this.context);
    }


    /**
     * Maps each type from getItemViewType to its own layout and holder; the holder constructors
     * bind their views through the generated ViewBinding classes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {

            case TYPE_My:
                View myview = inflater.inflate(R.layout.change__health_check_item_myself, parent, false);
                holder = new MyTypeMYViewHolder(myview);
                break;
            case TYPE_DATA:
                View view = inflater.inflate(R.layout.change__health_check_item, parent, false);
                holder = new MyTypeViewHolder(view);
                break;
            case TYPE_ADD:
                View addview = inflater.inflate(R.layout.change__health_check_item_add, parent, false);
                holder = new MyTypeAddViewHolder(addview);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String sex;
        // The holder's class, not the position, decides how the row is filled, so the filling
        // always agrees with the layout created for it.
        if (holder instanceof MyTypeMYViewHolder) {
            // Memory and disk caching are both off, so the head image is fetched from its source
            // on every bind, with the placeholder shown until it arrives.
            options = new RequestOptions().centerCrop().placeholder(R.mipmap.notice_no_data).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    ;
            Glide.with(context).load(data.get(position).getHeadPortrait()).apply(options).into(((MyTypeMYViewHolder) holder).headImage);
            // Gender must be non-null since equals is called on it; "1" shows as 男 and any other
            // value as 女, so gender "1" with age 30 gives "(男,  30 岁)".
            if (data.get(position).getGender().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            ((MyTypeMYViewHolder) holder).name.setText(data.get(position).getName() + "(自己)");
            ((MyTypeMYViewHolder) holder).sex.setText("(" + sex + ",  " + data.get(position).getAge() + " 岁)");
            if (data.get(position).isSelect()) {
                ((MyTypeMYViewHolder) holder).select.setVisibility(View.VISIBLE);
            } else {
                ((MyTypeMYViewHolder) holder).select.setVisibility(View.GONE);
            }
            // The self and add row layouts need a RelativeLayout root, whose first child takes the
            // taps.
            View content = ((RelativeLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it matches the current layout even
                        // if rows shifted after binding.
                        int pos = ((MyTypeMYViewHolder) holder).getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = ((MyTypeMYViewHolder) holder).getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });
            }
        } else if (holder instanceof MyTypeViewHolder) {
            options = new RequestOptions().centerCrop().placeholder(R.mipmap.notice_no_data).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    ;
            Glide.with(context).load(data.get(position).getHeadPortrait()).apply(options).into(((MyTypeViewHolder) holder).headImage);
            ((MyTypeViewHolder) holder).name.setText(""+data.get(position).getName());
            if (data.get(position).getGender().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            ((MyTypeViewHolder) holder).sex.setText("(" + sex + ",  " + data.get(position).getAge() + " 岁)");
            if (data.get(position).isSelect()) {
                ((MyTypeViewHolder) holder).select.setVisibility(View.VISIBLE);
            } else {
                ((MyTypeViewHolder) holder).select.setVisibility(View.GONE);
            }

            ((MyTypeViewHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
                // The listener is checked at tap time, so a delete listener set after binding
                // still receives taps, unlike the click listeners.
                @Override
                public void onClick(View v) {
                    if (onItemDeteleClickListener != null) {
                        int pos = ((MyTypeViewHolder) holder).getLayoutPosition();
                        onItemDeteleClickListener.onItemDeteleClick(pos);
                    }
                }
            });
            // Member rows need a SwipeItemLayout root; its first child is the content area that
            // takes taps and long presses.
            View content = ((SwipeItemLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = ((MyTypeViewHolder) holder).getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = ((MyTypeViewHolder) holder).getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        return true;
                    }
                });
            }
        } else if (holder instanceof MyTypeAddViewHolder) {
            // The add row reports only its position through the click listener; nothing from its
            // data entry is shown.
            View content = ((RelativeLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = ((MyTypeAddViewHolder) holder).getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = ((MyTypeAddViewHolder) holder).getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType, which reads the list size without a
        // null check, is never asked for a position.
        return data == null ? 0 : data.size();
    }

    /**
     * Holder for a member row; its fields are filled by the generated binding when
     * ButterKnife.bind runs in the constructor.
     */
    public class MyTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.change_add_headImage)
        CircleImageView headImage;
        @BindView(R.id.tv_change_add_name)
        TextView name;
        @BindView(R.id.tv_change_add_sex)
        TextView sex;
        @BindView(R.id.iv_change_select)
        ImageView select;
        @BindView(R.id.delete)
        Button delete;


        public MyTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyTypeMYViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.change_add_headImage)
        CircleImageView headImage;
        @BindView(R.id.tv_change_add_name)
        TextView name;
        @BindView(R.id.tv_change_add_sex)
        TextView sex;
        @BindView(R.id.iv_change_select)
        ImageView select;

        public MyTypeMYViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MyTypeAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_chose)
        RelativeLayout rl_chose;

        public MyTypeAddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Position 0 is checked first and is always the self row, the last position is the add row,
     * and all others are member rows. With 4 entries the types are My, Data, Data, Add; with a
     * single entry, position 0 is both first and last and becomes the self row, so no add row
     * shows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_My;
        } else if (data.size() - 1 == position) {
            return TYPE_ADD;
        } else {
            return TYPE_DATA;
        }
    }

    /**
     * Registers one listener for both taps and long presses on every row kind; the delete button
     * uses the separate setter below.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onLongItemClickListener = onItemClickListener;
    }

    public void setOnItenDeteleClickListener(OnItemDeteleClickListener onItemDeteleClickListener) {
        this.onItemDeteleClickListener = onItemDeteleClickListener;
    }

    /**
     * Receives the layout position of the member row whose delete button was tapped.
     */
    public interface OnItemDeteleClickListener {
        void onItemDeteleClick(int pos);
    }
}
