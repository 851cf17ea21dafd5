/*
 * Shows a feed of AllTopicData.ListBean posts in a RecyclerView, with two row layouts: a text-only
 * row when a bean's type is "word", and a text-plus-image-grid row for any other type. Data comes
 * in through setFriendCircleBeans, which replaces the list and refreshes everything, or
 * addFriendCircleBeans, which appends and reports a range insert. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all read that one shared list. Each bind fills the name,
 * VIP badge, time, content, counters, praise state and avatar, then wires comment, praise, image
 * and whole-row taps to listeners the host registers through the setters.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.commun;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.ui.fragment.home.commu.NineGridView;
import com.dranonex.htyapp.app.ui.fragment.home.commu.NineImageAdapter;
import com.dranonex.htyapp.modle.bean.AllTopicData;
import com.dranonex.htyapp.utils.DensityUtils;
import com.dranonex.htyapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：朋友圈adapter
 */
public class MonitorCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for Glide requests, color lookups and each NineImageAdapter built for image rows;
     * inflation goes through mLayoutInflater instead.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mAvatarSize;
    /**
     * Center-crop options that are handed, together with the cross-fade transition below, to every
     * NineImageAdapter created in onBindViewHolder; avatars use the separate options field
     * instead.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    //文字和图片
    public static final int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;
    /**
     * Values returned by getItemViewType; only the exact type string "word" maps to 0, and every
     * other string, including unknown ones, maps to 1.
     */
    public static final int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;

    private LinearLayoutManager mLayoutManager;
    private OnPickImageClickListener mOnPickImageClickListener;

    private OnCommentClickListener mOnCommentClickListener;
    private OnPraiseClickListener mOnPraiseClickListener;
    /**
     * Backing list shared by all adapter callbacks; null until first set, in which case
     * getItemCount reports 0.
     */
    private List<AllTopicData.ListBean> mFriendCircleBeans;
    private RecyclerView mRecyclerView;

    /**
     * Both row listeners are filled together by setOnItenClickListener, and onBindViewHolder only
     * attaches tap handlers while they are non-null.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    /**
     * Avatar request options, rebuilt on every bind with a placeholder and both memory and disk
     * caching enabled.
     */
    RequestOptions options;

    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        mOnPraiseClickListener = onPraiseClickListener;
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        mOnCommentClickListener = onCommentClickListener;
    }

    public void setOnPickImageClickListener(OnPickImageClickListener onPickImageClickListener) {
        mOnPickImageClickListener = onPickImageClickListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later appends in
     * addFriendCircleBeans grow that same list; null is accepted and shows zero rows.
     */
    public void setFriendCircleBeans(List<AllTopicData.ListBean> friendCircleBeans) {
        mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }


    /**
     * Appends without redrawing existing rows; a null argument is ignored, and the list given
     * earlier to setFriendCircleBeans must support addAll. Example: 5 items held and 3 added gives
     * positionStart 5 and an insert of 3 rows at indexes 5 to 7.
     */
    public void addFriendCircleBeans(List<AllTopicData.ListBean> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null)

                mFriendCircleBeans = new ArrayList<>();

            // Read before addAll so it is the index of the first new item rather than the new
            // size.
            int positionStart = mFriendCircleBeans.size();
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(positionStart, friendCircleBeans.size());
        }
    }


    /**
     * The RecyclerView's layout manager must be a LinearLayoutManager or unset, because the cast
     * on the next lines would otherwise throw a ClassCastException.
     */
    public MonitorCircleAdapter(Context context, RecyclerView recyclerView) {

        mContext = context;
        mRecyclerView = recyclerView;
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mAvatarSize = DensityUtils.dp2px(mContext, 44f);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns the two constants, so one of the cases below always
        // replaces this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case FRIEND_CIRCLE_TYPE_ONLY_WORD:
                // The row is inflated against the parent without attaching, so the root's layout_
                // attributes from the XML are applied.
                View wordView = mLayoutInflater.inflate(R.layout.monitor_friend_circle_word, viewGroup, false);
                viewHolder = new MyWordViewHolder(wordView);
                break;
            case FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES:
                View imageView = mLayoutInflater.inflate(R.layout.monitor_friend_circle_image, viewGroup, false);
                viewHolder = new MyImageViewHolder(imageView);
                break;
        }
        return viewHolder;
    }

    /**
     * The holder's class decides which branch runs; each branch sets every view in both states
     * because recycled holders still show the previous post's values.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyWordViewHolder) {
            final MyWordViewHolder myWordViewHolder = (MyWordViewHolder) holder;
            // String concatenation turns a null name into the text "null", whereas content below
            // is mapped to an empty string first.
            myWordViewHolder.word_username.setText("" + mFriendCircleBeans.get(position).getName());
            // Only an isVip of 0 hides the badge; any other value shows it.
            if (mFriendCircleBeans.get(position).getIsVip() == 0) {
                myWordViewHolder.iv_vip.setVisibility(View.GONE);
            } else {
                myWordViewHolder.iv_vip.setVisibility(View.VISIBLE);
            }

            myWordViewHolder.word_pushtime.setText("" + Timeutils.getChatTime(false, mFriendCircleBeans.get(position).getCreatetime()));

            myWordViewHolder.word_content.setText("" + (mFriendCircleBeans.get(position).getContent() == null ? "" : mFriendCircleBeans.get(position).getContent()));

            // Counters in order: scanned count, comment times and collection times, shown as plain
            // numbers.
            myWordViewHolder.tv_looks.setText("" + mFriendCircleBeans.get(position).getScannedCount());
            myWordViewHolder.tv_communs.setText("" + mFriendCircleBeans.get(position).getCommentTimes());
            myWordViewHolder.tv_fabulous.setText("" + mFriendCircleBeans.get(position).getCollectionTimes());


            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)//使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//使用磁盘缓存

            // Glide ties the request to mContext's lifecycle, and loading into a recycled
            // ImageView replaces any earlier request on it, so a stale avatar cannot land in this
            // row.
            Glide.with(mContext)
                    .asDrawable()
                    .load(mFriendCircleBeans.get(position).getHeadPortrait())
                    .apply(options)
                    .into(myWordViewHolder.word_headimage);

            // Exactly "1" means the current post is praised, giving the pressed icon and highlight
            // color; any other value gets the default icon and gray text. getCollectionIds must be
            // non-null here.
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")) {
                myWordViewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                myWordViewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            } else {
                myWordViewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                myWordViewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));

            }


            // The comment and praise handlers report the position captured at bind time, and these
            // two listeners must be set before the user taps since they are called without a null
            // check.
            myWordViewHolder.ll_communica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCommentClickListener.onCommentClick(position);
                }
            });

            myWordViewHolder.ll_fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPraiseClickListener.onPraiseClick(position);
                }
            });


            // Word rows must have a LinearLayout root, while image rows must have a RelativeLayout
            // root; the tap handlers go on the root's first child, not on the root itself.
            LinearLayout WordLayout = (LinearLayout) holder.itemView;

            View childAt = WordLayout.getChildAt(0);


            // Handlers are only attached when a listener exists, so a holder bound before
            // setOnItenClickListener stays without them until it is bound again.
            if (onItemClickListener != null) {
                childAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the comment and praise handlers, the row position is read at tap
                        // time from the holder.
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
                        // Returning true consumes the long press, so no normal click fires after
                        // it.
                        return true;
                    }
                });
            }


        } else if (holder instanceof MyImageViewHolder) {
            final MyImageViewHolder myImageViewHolder = (MyImageViewHolder) holder;
            myImageViewHolder.image_username.setText("" + mFriendCircleBeans.get(position).getName());

            if (mFriendCircleBeans.get(position).getIsVip() == 0) {
                myImageViewHolder.iv_vip.setVisibility(View.GONE);
            } else {
                myImageViewHolder.iv_vip.setVisibility(View.VISIBLE);
            }
            myImageViewHolder.image_pushtime.setText("" + Timeutils.getChatTime(false, mFriendCircleBeans.get(position).getCreatetime()));

            myImageViewHolder.image_content.setText("" + (mFriendCircleBeans.get(position).getContent() == null ? "" : mFriendCircleBeans.get(position).getContent()));
            myImageViewHolder.tv_image_looks.setText("" + mFriendCircleBeans.get(position).getScannedCount());
            myImageViewHolder.tv_communs.setText("" + mFriendCircleBeans.get(position).getCommentTimes());
            myImageViewHolder.tv_fabulous.setText("" + mFriendCircleBeans.get(position).getCollectionTimes());

            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")) {
                myImageViewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                myImageViewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            } else {
                myImageViewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                myImageViewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));
            }

            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)//使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//使用磁盘缓存
            Glide.with(mContext)
                    .asDrawable()
                    .load(mFriendCircleBeans.get(position).getHeadPortrait())
                    .apply(options)
                    .into(myImageViewHolder.image_headimage);
            List<String> photos = new ArrayList<>();
            List<Uri> imageUrls = new ArrayList<>();
            photos.clear();
            imageUrls.clear();

            // The image field is a comma-separated list cut to at most three entries. Example:
            // "a,b,c,d,e" splits into 5 parts, more than 3, so only a, b and c are kept; "a,b"
            // keeps both; a value without a comma becomes a single entry. getImg must be non-null.
            if (mFriendCircleBeans.get(position).getImg().contains(",")) {
                String[] split = mFriendCircleBeans.get(position).getImg().split(",");
                if (split.length > 3) {
                    for (int i = 0; i < 3; i++) {
                        photos.add("" + split[i]);
                        imageUrls.add(Uri.parse("" + split[i]));
                    }
                } else {
                    for (int i = 0; i < split.length; i++) {
                        photos.add("" + split[i]);
                        imageUrls.add(Uri.parse("" + split[i]));
                    }
                }
            } else {
                photos.add("" + mFriendCircleBeans.get(position).getImg());
                imageUrls.add(Uri.parse("" + mFriendCircleBeans.get(position).getImg()));
            }
            // A new NineImageAdapter is built on every bind from the trimmed photo strings and the
            // shared center-crop and cross-fade options.
            myImageViewHolder.nineGridView.setAdapter(new NineImageAdapter(mContext,
                    mRequestOptions,
                    mDrawableTransitionOptions,
                    photos));

            // The tapped image's index is ignored; the listener receives only the post's bind-time
            // position.
            myImageViewHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int index, View view) {
                    mOnPickImageClickListener.onPickClick(position);
                }
            });

            myImageViewHolder.ll_communica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCommentClickListener.onCommentClick(position);
                }
            });

            myImageViewHolder.ll_fabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPraiseClickListener.onPraiseClick(position);
                }
            });

            // Same tap wiring as for word rows, but cast to the RelativeLayout root of the image
            // layout.
            RelativeLayout WordLayout = (RelativeLayout) holder.itemView;

            View childAt = WordLayout.getChildAt(0);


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
                        return true;
                    }
                });
            }


        }
    }


    /**
     * A null list counts as empty, so the RecyclerView can be attached before any data arrives.
     */
    @Override
    public int getItemCount() {
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }

    /**
     * getType must be non-null; the comparison is case-sensitive, so "Word" selects the image
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFriendCircleBeans.get(position).getType().equals("word"))
            return FRIEND_CIRCLE_TYPE_ONLY_WORD;

        return FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES;
    }

    /**
     * Looks up the word row's child views once when it is inflated, so that binding only sets
     * values on the cached references.
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder {
        CircleImageView word_headimage;
        TextView word_username;
        TextView word_pushtime;
        TextView word_content;
        TextView tv_looks, tv_communs, tv_fabulous;
        ImageView iv_fabulous, iv_vip;
        LinearLayout ll_communica, ll_fabulous;

        public MyWordViewHolder(View itemView) {
            super(itemView);

            word_headimage = itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            word_username = itemView.findViewById(R.id.tv_friendcircle_word_username);
            word_pushtime = itemView.findViewById(R.id.tv_friendcircle_word_time);
            word_content = itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_looks = itemView.findViewById(R.id.tv_looks);
            tv_communs = itemView.findViewById(R.id.tv_communs);
            tv_fabulous = itemView.findViewById(R.id.tv_fabulous);
            iv_fabulous = itemView.findViewById(R.id.iv_fabulous);
            ll_communica = itemView.findViewById(R.id.ll_communica);
            ll_fabulous = itemView.findViewById(R.id.ll_fabulous);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * Reuses the word layout's ids for avatar, name, time and content, so both layouts must
     * declare them, and adds tv_image_looks and nine_grid_view, which only the image layout must
     * provide.
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image_headimage;
        TextView image_username;
        TextView image_pushtime;
        TextView image_content;
        TextView tv_image_looks, tv_communs, tv_fabulous;
        ImageView iv_fabulous, iv_vip;
        NineGridView nineGridView;
        LinearLayout ll_communica, ll_fabulous;

        public MyImageViewHolder(View itemView) {
            super(itemView);
            image_headimage = itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            image_username = itemView.findViewById(R.id.tv_friendcircle_word_username);
            image_pushtime = itemView.findViewById(R.id.tv_friendcircle_word_time);
            image_content = itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_image_looks = itemView.findViewById(R.id.tv_image_looks);
            tv_communs = itemView.findViewById(R.id.tv_communs);
            tv_fabulous = itemView.findViewById(R.id.tv_fabulous);
            iv_fabulous = itemView.findViewById(R.id.iv_fabulous);
            nineGridView = itemView.findViewById(R.id.nine_grid_view);
            ll_communica = itemView.findViewById(R.id.ll_communica);
            ll_fabulous = itemView.findViewById(R.id.ll_fabulous);
            iv_vip = itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * Each callback receives the adapter position of the post that was bound into the row, not an
     * image or view index.
     */
    public interface OnPickImageClickListener {
        void onPickClick(int position);
    }

    public interface OnCommentClickListener {
        void onCommentClick(int position);
    }

    public interface OnPraiseClickListener {
        void onPraiseClick(int position);
    }


    /**
     * The same object receives both onItemClick and onLongItemClick; only rows bound after this
     * call get the tap handlers.
     */
    public void setOnItenClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
        this.onLongItemClickListener = itemClickListener;
    }

}
