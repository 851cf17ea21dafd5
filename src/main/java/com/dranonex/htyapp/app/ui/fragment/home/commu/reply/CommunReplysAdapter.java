/*
 * Feeds a RecyclerView with replies to a topic comment, optionally preceded by a single header
 * view. When a header is set, position 0 shows the header and every later adapter position is
 * shifted down by one to index the reply list. getItemViewType, onCreateViewHolder,
 * onBindViewHolder and getItemCount all depend on the same ViewHead check, so the header must be
 * added before the list is shown. Each reply row shows author, avatar, time, text, VIP badge, like
 * state and count, and the first child reply. Taps on the like icon, the comment icon and the row
 * itself are forwarded to listeners set by the caller.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.views.CollapsibleTextView;
import com.dranonex.htyapp.modle.bean.TopicCommentDetails;
import com.dranonex.htyapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunReplysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CommunReplysAdapter";
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public final static int DATAVIEW = 1;
    public final static int HEADVIEW = 2;
    /**
     * Held by reference, so outside changes to the list appear only after a notify call such as
     * the one in setTopicComment.
     */
    private List<TopicCommentDetails.ListBean> data;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;
    private OnReplyClickListener onReplyClickListener;
    /**
     * Rebuilt on every data-row bind and used right away for the avatar load.
     */
    RequestOptions options;
    /**
     * Header shown at position 0; null means no header row and no position shift.
     */
    public View ViewHead;
    public static int headViewSize = 0;

    public CommunReplysAdapter(Context context, List<TopicCommentDetails.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case DATAVIEW:
                View view = inflater.inflate(R.layout.commun_replys_com_item, parent, false);
                holder = new MyViewHolder(view);
                break;
            case HEADVIEW:
                // Wraps the single ViewHead instance instead of inflating a layout, so ViewHead
                // must be non-null whenever a header row is created.
                holder = new MyHeadViewHolder(ViewHead);
                break;
        }
        return holder;
    }

    /**
     * Replaces the list and redraws every row; passing null makes getItemCount report one row.
     */
    public void setTopicComment(List<TopicCommentDetails.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnReplyClickListener{
        /**
         * pos is the reply's list index with the header offset already removed; type is 1 for the
         * like icon and 2 for the comment icon.
         */
        void onReplysClick(int pos, int type);
    }

    /**
     * Only one header is supported. headViewSize is static and shared by every instance; the item
     * count follows this instance's own header instead.
     */
    public void addHeadView(View view) {
        ViewHead = view;
        headViewSize = 1;
    }

    public boolean isAddHeadView(int position) {
        boolean result = false;

        // Position 0 counts as the header only while a header is set; without one, position 0 is
        // an ordinary data row.
        if (ViewHead != null) {
            if (position == 0) {
                result = true;
            }
        }
        return result;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding, since their content is the ViewHead itself.
        if (!isAddHeadView(position)) {
            // Maps adapter position to list index: with a header, position 3 reads data.get(2).
            if (ViewHead != null)
                position = position - 1;
            if(holder instanceof MyViewHolder) {
                final int finalPosition = position;
                ((MyViewHolder) holder).tv_name.setText((data.get(finalPosition).getName() == null ? "" : data.get(finalPosition).getName()) + "");
                ((MyViewHolder) holder).tv_communs.setText(data.get(finalPosition).getContent() + "");
                ((MyViewHolder) holder).tv_time.setText(Timeutils.getChatTime(false, data.get(finalPosition).getCreateTm()) + "");
                //是否VIP1是，0否
                if (data.get(finalPosition).getIsVip() == 0) {
                    ((MyViewHolder) holder).iv_vip.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
                }
                // A like count of zero hides the number instead of showing 0.
                if (data.get(finalPosition).getZan() == 0) {
                    ((MyViewHolder) holder).tv_prise.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder) holder).tv_prise.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tv_prise.setText(data.get(finalPosition).getZan() + "");
                }
                // The pressed icon and highlight colour are applied even when the count text is
                // hidden.
                if (data.get(finalPosition).getPrise() == 1) {
                    //是否点过赞1是，0否
                    ((MyViewHolder) holder).iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                    ((MyViewHolder) holder).tv_prise.setTextColor(context.getResources().getColor(R.color.textE40));
                } else {
                    ((MyViewHolder) holder).iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                    ((MyViewHolder) holder).tv_prise.setTextColor(context.getResources().getColor(R.color.text999999));
                }
                // Only the first child reply is previewed, as name and content joined by a colon,
                // with a missing part shown as empty: name A and content hi give "A: hi".
                if (data.get(finalPosition).getChildComments() != null && data.get(finalPosition).getChildComments().size() > 0) {
                    ((MyViewHolder) holder).tv_replys.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).tv_replys.setText((data.get(finalPosition).getChildComments().get(0).getName() == null ? "" : data.get(finalPosition).getChildComments().get(0).getName()) + ": " + (data.get(finalPosition).getChildComments().get(0).getContent() == null ? "" : data.get(finalPosition).getChildComments().get(0).getContent()) + "");
                } else {
                    ((MyViewHolder) holder).tv_replys.setVisibility(View.GONE);
                }
                // Shows the placeholder while the avatar loads, and caches both the source and the
                // transformed images on disk.
                options = new RequestOptions()
                        .placeholder(R.mipmap.notice_no_data)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .asDrawable()
                        .load(data.get(finalPosition).getHeadPortrait())
                        .apply(options)
                        .into(((MyViewHolder) holder).iv_image);

                ((MyViewHolder) holder).iv_priase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finalPosition is the list index fixed at bind time, not the live layout
                        // position used by the row listeners below.
                        onReplyClickListener.onReplysClick(finalPosition, 1);
                    }
                });
                ((MyViewHolder) holder).iv_commun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReplyClickListener.onReplysClick(finalPosition, 2);
                    }
                });


                // The row layout's root must be a RelativeLayout; the click listeners go on its
                // first child, not on the root.
                RelativeLayout parent = (RelativeLayout) holder.itemView;
                final View item = parent.getChildAt(0);

                // Listeners are attached only if set before this row is bound, and a rebound
                // holder keeps whatever listener its view already had.
                if (onItemClickListener != null) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getLayoutPosition counts the header, so with a header the first
                            // reply arrives as 1, unlike the index passed to OnReplyClickListener.
                            int pos = holder.getLayoutPosition();
                            onItemClickListener.onItemClick(holder.itemView, pos);
                        }
                    });
                }

                if (onLongItemClickListener != null) {
                    item.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int pos = holder.getLayoutPosition();
                            onLongItemClickListener.onLongItemClick(holder.itemView, pos);
                            // Returning true consumes the long press, so no click fires after it.
                            return true;
                        }
                    });
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isAddHeadView(position)) {
            return HEADVIEW;
        }
        return DATAVIEW;
    }


    @Override
    public int getItemCount() {
        // Counts the header as one extra row: 5 replies give 6 with a header and 5 without it, and
        // a null list gives 1.
        return data == null ? 1 : data.size() + (ViewHead != null ? 1 : 0);
    }

    /**
     * One listener serves both taps and long presses, since OnItemClickListener carries both
     * callbacks.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        this.onLongItemClickListener = listener;
    }
    public void setOnReplysClickListener(OnReplyClickListener listener) {
        this.onReplyClickListener = listener;
    }

    /**
     * Row holder for one reply; its fields are filled by the generated binding through
     * ButterKnife.bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        CircleImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_communs)
        CollapsibleTextView tv_communs;
        @BindView(R.id.iv_priase)
        ImageView iv_priase;
        @BindView(R.id.tv_prise)
        TextView tv_prise;
        @BindView(R.id.tv_replys)
        TextView tv_replys;
        @BindView(R.id.iv_commun)
        ImageView iv_commun;
        @BindView(R.id.tv_communcount)
        TextView tv_communcount;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header view as-is; it has no bound fields and onBindViewHolder never fills it.
     */
    private class MyHeadViewHolder extends RecyclerView.ViewHolder {
        public MyHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
