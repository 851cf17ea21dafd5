/*
 * Shows a list of posts in a RecyclerView in two layouts: a text-only one for items whose type is
 * "word" and one with an image grid for every other item. Each bind fills the author, time, text,
 * counts, VIP badge, avatar and like state from the item at that position. Taps on the comment,
 * like and image areas are reported through listeners set by the caller, and tapping a grid image
 * also opens the shared ImageWatcher on that post's images. The caller supplies data with
 * setFriendCircleBeans or addFriendCircleBeans; the comment, like and image listeners are called
 * without a null check, so they must be set before the user can tap.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu;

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
import com.github.ielse.imagewatcher.ImageWatcher;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.modle.bean.MyListBeanData;
import com.dranonex.htyapp.utils.DensityUtils;
import com.dranonex.htyapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "FriendCircleAdapter";
    private Context mContext;
    /**
     * May be null until data is supplied; setFriendCircleBeans keeps the caller's own list, so
     * addFriendCircleBeans later appends into that same list.
     */
    private List<MyListBeanData> mFriendCircleBeans;// 数据
    // 两种类型的Item的type
    public static final int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;
    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder to choose the layout.
     */
    public static final int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;
    private RecyclerView mRecyclerView;// 父容器
    private ImageWatcher mImageWatcher;
    private LayoutInflater mLayoutInflater;
    /**
     * Filled in the constructor by a cast, so the RecyclerView's layout manager must be a
     * LinearLayoutManager or null when the adapter is built.
     */
    private LinearLayoutManager mLayoutManager;
    private int mAvatarSize;

    public FriendCircleAdapter(Context mContext, RecyclerView mRecyclerView, ImageWatcher mImageWatcher) {
        super();
        this.mContext = mContext;
        this.mImageWatcher = mImageWatcher;
        this.mRecyclerView = mRecyclerView;
        this.mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        this.mAvatarSize = DensityUtils.dp2px(mContext, 44);
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // Built once and passed to every NineImageAdapter made in onBindViewHolder; centerCrop
        // makes grid images fill their cells and crops the overflow.
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    /**
     * ===============点赞模块===========================
     */
    public interface OnPraiseClickListener {
        /**
         * Receives the adapter position captured when the row was bound.
         */
        void onPraiseClick(int postion);
    }

    private OnPraiseClickListener mOnPraiseClickListener;

    public void setOnPraiseClickListener(OnPraiseClickListener l) {
        mOnPraiseClickListener = l;
    }

    /**
     * ===============评论模块===========================
     */
    public interface OnCommentClickListener {
        // 点击评论
        void onCommentClick(int position);
    }

    private OnCommentClickListener mOnCommentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener l) {
        mOnCommentClickListener = l;
    }

    /**
     * ===============点击图片模块===========================
     */
    public interface OnPickImageClickListener {
        // 点击图片
        void onPickClick(int position);
    }

    private OnPickImageClickListener mOnPickImageClickListener;

    public void setOnPickImageClickListener(OnPickImageClickListener l) {
        mOnPickImageClickListener = l;
    }

    /**
     * Replaces the list reference and redraws every row; passing null makes getItemCount return 0.
     */
    public void setFriendCircleBeans(List<MyListBeanData> FriendCircleBeans) {
        mFriendCircleBeans = FriendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored, and the list is created on the first call if none is set yet.
     */
    public void addFriendCircleBeans(List<MyListBeanData> FriendCircleBeans) {
        if (FriendCircleBeans == null) {
            return;
        }

        if (mFriendCircleBeans == null) {
            mFriendCircleBeans = new ArrayList<>();
        }

        mFriendCircleBeans.addAll(FriendCircleBeans);
        // The inserted range starts at the old size: with 10 items and 5 added, the size becomes
        // 15, so the range starts at 15 - 5 = 10 with a count of 5.
        notifyItemRangeInserted(mFriendCircleBeans.size() - FriendCircleBeans.size(), FriendCircleBeans.size());
    }

    /**
     * Overwritten with a new instance on every bind; it holds only the avatar load settings.
     */
    RequestOptions options;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // getItemViewType yields only these two values, so one of the cases always matches.
        switch (viewType) {
            case FRIEND_CIRCLE_TYPE_ONLY_WORD:    // 只有文字
                view = mLayoutInflater.inflate(R.layout.friend_circle_word, viewGroup, false);
                holder = new MyWordViewHolder(view);
                break;
            case FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES:  // 有图片
                view = mLayoutInflater.inflate(R.layout.friend_circle_image, viewGroup, false);
                holder = new MyImageViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder's class, which matches the view type that created it.
        if (holder instanceof MyWordViewHolder) {    // 文字
            MyWordViewHolder myWordViewHolder = (MyWordViewHolder) holder;
            // Concatenating with "" turns each value into text whatever its type.
            myWordViewHolder.word_username.setText("" + mFriendCircleBeans.get(position).getName());
            myWordViewHolder.word_pushtime.setText("" + Timeutils.getChatTime(false, mFriendCircleBeans.get(position).getCreatetime()));
            // A null content is shown as empty text.
            myWordViewHolder.word_content.setText((mFriendCircleBeans.get(position).getContent() == null ? "" : mFriendCircleBeans.get(position).getContent()) + "");
            myWordViewHolder.tv_looks.setText("" + mFriendCircleBeans.get(position).getScannedCount());
            myWordViewHolder.tv_communs.setText("" + mFriendCircleBeans.get(position).getCommentTimes());
            myWordViewHolder.tv_fabulous.setText("" + mFriendCircleBeans.get(position).getCollectionTimes());
            // A VIP value of 0 hides the badge; any other value shows it.
            if (mFriendCircleBeans.get(position).getIsVip() == 0) {
                myWordViewHolder.iv_vip.setVisibility(View.GONE);
            } else {
                myWordViewHolder.iv_vip.setVisibility(View.VISIBLE);
            }
            // The placeholder shows while the avatar loads, and both memory and disk caching stay
            // enabled.
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .asDrawable()
                    .load(mFriendCircleBeans.get(position).getHeadPortrait())
                    .apply(options)
                    .into(myWordViewHolder.word_headimage);

            // A collection value of "1" marks the post as liked and shows the pressed icon with
            // the highlight colour; equals is called on it directly, so it must not be null.
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")) {
                myWordViewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                myWordViewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            } else {
                myWordViewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                myWordViewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));
            }
            // The position is captured at bind time; the listener is replaced whenever the row is
            // bound again.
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
            ///设置item的点击事件
            final View v = ((LinearLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the layout position at tap time rather than the bound position, so
                        // it reflects inserts made since the last bind.
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, layoutPosition);
                        // Returning true consumes the long press so no click follows it.
                        return true;
                    }
                });
            }

        } else if (holder instanceof MyImageViewHolder) {    // 图片
            MyImageViewHolder myImageViewHolder = (MyImageViewHolder) holder;

            myImageViewHolder.image_username.setText("" + mFriendCircleBeans.get(position).getName());
            myImageViewHolder.image_pushtime.setText("" + Timeutils.getChatTime(false, mFriendCircleBeans.get(position).getCreatetime()));
            myImageViewHolder.image_content.setText((mFriendCircleBeans.get(position).getContent() == null ? "" : mFriendCircleBeans.get(position).getContent()) + "");
            myImageViewHolder.tv_image_looks.setText("" + mFriendCircleBeans.get(position).getScannedCount());
            myImageViewHolder.tv_communs.setText("" + mFriendCircleBeans.get(position).getCommentTimes());
            myImageViewHolder.tv_fabulous.setText("" + mFriendCircleBeans.get(position).getCollectionTimes());
            if (mFriendCircleBeans.get(position).getIsVip() == 0) {
                myImageViewHolder.iv_vip.setVisibility(View.GONE);
            } else {
                myImageViewHolder.iv_vip.setVisibility(View.VISIBLE);
            }
            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .asDrawable()
                    .load(mFriendCircleBeans.get(position).getHeadPortrait())
                    .apply(options)
                    .into(myImageViewHolder.image_headimage);
            if (mFriendCircleBeans.get(position).getCollectionIds().equals("1")) {
                myImageViewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                myImageViewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            } else {
                myImageViewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                myImageViewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));
            }
            //填充图片
            List<String> infos = new ArrayList<>();
            List<Uri> lt = new ArrayList<>();
            infos.clear();
            lt.clear();
            // A comma-separated value such as "a,b" gives two entries, while any value without a
            // comma, even an empty one, gives a single entry; getImg must not be null.
            if (mFriendCircleBeans.get(position).getImg().contains(",")) {
                String[] strs = mFriendCircleBeans.get(position).getImg().split(",");
                for (int i = 0; i < strs.length; i++) {
                    infos.add("" + strs[i]);
                    Uri imageUri = Uri.parse("" + strs[i]);
                    lt.add(imageUri);
                }
            } else {
                infos.add("" + mFriendCircleBeans.get(position).getImg());
                Uri imageUri = Uri.parse("" + mFriendCircleBeans.get(position).getImg());
                lt.add(imageUri);
            }
            // Copied into a final variable so the anonymous listener below can use it.
            final List<Uri> finalLt = lt;
            // A new grid adapter is made on every bind, using the options shared from the
            // constructor.
            myImageViewHolder.nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, infos));
            myImageViewHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int index, View v) {
                    // Reports the post's position first, then opens the viewer from the tapped
                    // ImageView with all the grid's ImageViews and Uris, so it can page across
                    // that post's images.
                    mOnPickImageClickListener.onPickClick(position);
                    mImageWatcher.show((ImageView) v, ((MyImageViewHolder) holder).nineGridView.getImageViews(), finalLt);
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
            // The image layout's root must be a RelativeLayout for this cast to succeed.
            final View v = ((RelativeLayout) holder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }
            if (onLongItemClickListener != null) {
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(holder.itemView, layoutPosition);
                        return true;
                    }
                });
            }
        }
    }

    private OnItemClickListener onItemClickListener;
    /**
     * setOnItenClickListener stores the same listener here, and it receives long presses through
     * onLongItemClick.
     */
    private OnItemClickListener onLongItemClickListener;

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only the exact type "word" picks the text-only layout, and any other value picks the
        // image layout; getType must not be null.
        if (mFriendCircleBeans.get(position).getType().equals("word")) {
            return FRIEND_CIRCLE_TYPE_ONLY_WORD;
        } else {
            return FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES;
        }
    }

    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    /**
     * Holds the text-only row's views, looked up once when the holder is created and reused across
     * binds.
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder {
        CircleImageView word_headimage;
        TextView word_username, word_pushtime, word_content, tv_looks, tv_communs, tv_fabulous;
        LinearLayout ll_communica, ll_fabulous;
        ImageView iv_fabulous, iv_vip;

        public MyWordViewHolder(View view) {
            super(view);
            word_headimage = view.findViewById(R.id.iv_friend_circle_word_headimage);
            word_username = view.findViewById(R.id.tv_friendcircle_word_username);
            word_pushtime = view.findViewById(R.id.tv_friendcircle_word_time);
            word_content = view.findViewById(R.id.tv_friendcircle_word_content);
            tv_looks = view.findViewById(R.id.tv_looks);
            tv_communs = view.findViewById(R.id.tv_communs);
            tv_fabulous = view.findViewById(R.id.tv_fabulous);
            iv_fabulous = view.findViewById(R.id.iv_fabulous);
            ll_communica = view.findViewById(R.id.ll_communica);
            ll_fabulous = view.findViewById(R.id.ll_fabulous);
            iv_vip=view.findViewById(R.id.iv_vip);

        }
    }

    /**
     * Shares its header ids with the text-only layout but reads its view count from tv_image_looks
     * and adds the image grid.
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView image_headimage;
        TextView image_username, image_pushtime, image_content, tv_image_looks, tv_communs, tv_fabulous;
        ImageView iv_fabulous, iv_vip;
        NineGridView nineGridView;
        LinearLayout ll_communica, ll_fabulous;

        public MyImageViewHolder(View view) {
            super(view);
            image_headimage = view.findViewById(R.id.iv_friend_circle_word_headimage);
            image_username = view.findViewById(R.id.tv_friendcircle_word_username);
            image_pushtime = view.findViewById(R.id.tv_friendcircle_word_time);
            image_content = view.findViewById(R.id.tv_friendcircle_word_content);
            tv_image_looks = view.findViewById(R.id.tv_image_looks);
            tv_communs = view.findViewById(R.id.tv_communs);
            iv_fabulous = view.findViewById(R.id.iv_fabulous);
            tv_fabulous = view.findViewById(R.id.tv_fabulous);
            nineGridView = view.findViewById(R.id.nine_grid_view);
            ll_communica = view.findViewById(R.id.ll_communica);
            ll_fabulous = view.findViewById(R.id.ll_fabulous);
            iv_vip=view.findViewById(R.id.iv_vip);
        }
    }

    /**
     * Sets both the tap and long-press listener; they are attached during binding, so rows already
     * on screen get them only after their next bind.
     */
    public void setOnItenClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        onLongItemClickListener = listener;
    }
}
