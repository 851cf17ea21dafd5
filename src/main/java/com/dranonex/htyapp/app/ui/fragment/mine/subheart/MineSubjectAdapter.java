/*
 * Shows a list of MyListBeanData posts in a RecyclerView using two row layouts: text-only rows,
 * and rows that add a nine-image grid. The row type is chosen per item by whether getType() equals
 * "word". The host supplies data through setFriendCircleBeans or addFriendCircleBeans.
 * onBindViewHolder then fills each row's name, time, content, counters, VIP badge, avatar and like
 * state from the item at the bound position. Delete, comment, like and image taps pass that
 * position to listener interfaces the host registers, and image taps also open the shared
 * ImageWatcher over the tapped grid. Each tap handler calls its listener without a null check, so
 * the host registers the matching listener before those views can be tapped.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.subheart;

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
import com.dranonex.htyapp.app.ui.fragment.home.commu.NineGridView;
import com.dranonex.htyapp.app.ui.fragment.home.commu.NineImageAdapter;
import com.dranonex.htyapp.modle.bean.MyListBeanData;
import com.dranonex.htyapp.utils.DensityUtils;
import com.dranonex.htyapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 我的发帖
 */
public class MineSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * getItemViewType returns these view type codes and onCreateViewHolder switches on them; they
     * only need to differ from each other.
     */
    public static final int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;
    public static final int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;

    /**
     * Set once by the constructor and read on every bind to show or hide iv_detele in both row
     * types; the rl_detele click handler is attached either way.
     */
    private   boolean  isVisibleDetele = false;  //是否可以删除

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;

    /**
     * One ImageWatcher is shared by all image rows and receives the tapped view, the grid's image
     * views and the parsed URIs.
     */
    private ImageWatcher mImageWatcher;

    private List<MyListBeanData> mFriendCircleBeans;
    private int mAvatarSize;//头像的大小
    private OnPraiseClickListener mOnPraiseClickListener;//点赞回调接口
    private OnCommentClickListener mOnCommentClickListener;//评论回调接口
    private OnDeteleTopicListener  mOnDeteleTopicListener;
    private OnPickImageClickListener mOnPickImageClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Rebuilt on every avatar bind with a placeholder, memory caching left on and disk caching of
     * all resources.
     */
    RequestOptions options;

    /**
     * Center-crop options and a cross-fade transition are built once and handed to each
     * NineImageAdapter created during binding.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;





    public MineSubjectAdapter(Context context, RecyclerView mRecyclerView, ImageWatcher imageWatcher, boolean isVisibleDetele) {
        this.mContext = context;
        mImageWatcher = imageWatcher;
        this.mRecyclerView = mRecyclerView;
        // The cast requires the RecyclerView's layout manager, if one is already set, to be a
        // LinearLayoutManager; otherwise construction throws ClassCastException.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Converts a 44 dp avatar size to pixels through DensityUtils.
        mAvatarSize = DensityUtils.dp2px(mContext, 44);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // Fixed for the adapter's lifetime, because no setter exists; to change delete visibility,
        // build a new adapter.
        this.isVisibleDetele = isVisibleDetele;

    }

    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.mOnPraiseClickListener = onPraiseClickListener;
    }
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.mOnCommentClickListener = onCommentClickListener;
    }
    public void setOnDeteleClickListener (OnDeteleTopicListener  onDeteleTopicListener){
        this.mOnDeteleTopicListener = onDeteleTopicListener;
    }
    public void setOnPickImageClickListener (OnPickImageClickListener  onPickImageClickListener){
        this.mOnPickImageClickListener = onPickImageClickListener;

    }

    /**
     * Stores the caller's list object itself rather than a copy, so later addFriendCircleBeans
     * calls append into that same list. Passing null makes getItemCount return 0.
     */
    public void setFriendCircleBeans(List<MyListBeanData> friendCircleBeans) {
        this.mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * Null input is ignored. The first non-null batch creates the backing list. positionStart is
     * the old size, so with 10 items and a batch of 5 the inserted range is positions 10 to 14. An
     * empty batch notifies a zero-length range.
     */
    public void addFriendCircleBeans(List<MyListBeanData> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            int positionStart = mFriendCircleBeans.size();
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(positionStart, friendCircleBeans.size());
        }
    }

    /**
     * Returns null for a viewType other than 0 or 1; getItemViewType only ever produces those two
     * values.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case FRIEND_CIRCLE_TYPE_ONLY_WORD:
                View view1 = mLayoutInflater.inflate(R.layout.friend_circle_word, parent, false);
                MyWordViewHolder vh1 = new MyWordViewHolder(view1);
                viewHolder = vh1;
                break;


            case FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES:
                View view2 = mLayoutInflater.inflate(R.layout.friend_circle_image, parent, false);
                MyImageViewHolder vh2 = new MyImageViewHolder(view2);
                viewHolder = vh2;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int postion) {

        // Text-only row: header, counters, like state and handlers, with no image grid.
        if (holder instanceof MyWordViewHolder) {//仅文字
            final MyWordViewHolder viewHolder = (MyWordViewHolder) holder;
            viewHolder.word_username.setText(mFriendCircleBeans.get(postion).getName()+"");
            // Timeutils.getChatTime formats the item's createtime; appending "" turns each result
            // into a String before setText.
            viewHolder.word_pushtime.setText(Timeutils.getChatTime(false,mFriendCircleBeans.get(postion).getCreatetime())+"");  //时间
            // A null content is shown as empty text instead of the word "null" that string
            // concatenation would otherwise produce.
            viewHolder.word_content.setText((mFriendCircleBeans.get(postion).getContent() == null?"":mFriendCircleBeans.get(postion).getContent())+"");   //内容
            viewHolder.tv_looks.setText(mFriendCircleBeans.get(postion).getScannedCount()+"");   //浏览次数
            viewHolder.tv_communs.setText(mFriendCircleBeans.get(postion).getCommentTimes()+"");   //评论次数
            viewHolder.tv_fabulous.setText(mFriendCircleBeans.get(postion).getCollectionTimes()+"");   //点赞个数

            // Only isVip equal to 0 hides the badge; any other value, not just 1, shows it.
            if (mFriendCircleBeans.get(postion).getIsVip()==0){  //0普通用户1vip用户
                viewHolder.iv_vip.setVisibility(View.GONE);
            }else {
                viewHolder.iv_vip.setVisibility(View.VISIBLE);
            }

            //头像
            options = new RequestOptions().placeholder(R.mipmap.notice_no_data).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .asDrawable()
                    .load( mFriendCircleBeans.get(postion).getHeadPortrait())
                    .apply(options)
                    .into(viewHolder.word_headimage);

            // The row counts as liked only when getCollectionIds() equals "1" exactly. Any other
            // string shows the plain icon and the 666666 text color. Both branches set the icon
            // and color, so a recycled holder never keeps the previous item's state.
            if (  mFriendCircleBeans.get(postion).getCollectionIds().equals("1")){  //点赞状态
                viewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                viewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            }else {
                viewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                viewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));
            }

            // Both visibility states are set on every bind, so a recycled holder always matches
            // the adapter-wide flag.
            if (isVisibleDetele){
                viewHolder.iv_detele.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_detele.setVisibility(View.GONE);
            }

            // Assigning a new listener on each bind replaces the one a recycled holder carried
            // from its previous item.
            viewHolder.rl_detele.setOnClickListener(new View.OnClickListener() {  //删除
                @Override
                public void onClick(View v) {

                    mOnDeteleTopicListener.onDeteleClick(postion);  //删除按钮
                }
            });


            viewHolder.ll_communica.setOnClickListener(new View.OnClickListener() {  //评论
                @Override
                public void onClick(View v) {

                    mOnCommentClickListener.onCommentClick(postion);  //评论
                }
            });

            viewHolder.ll_fabulous.setOnClickListener(new View.OnClickListener() {  //点赞
                @Override
                public void onClick(View v) {

                    mOnPraiseClickListener.onPraiseClick(postion);  //点赞
                }
            });


            // The casts require the word layout's root to be a LinearLayout, here, and the image
            // layout's root to be a RelativeLayout; the taps are attached to the root's first
            // child.
            View itemView = ((LinearLayout)viewHolder.itemView).getChildAt(0);
            // Item and long-click handlers are only attached when a listener was registered before
            // this bind. Rows bound earlier get none until they are bound again.
            if (onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, so it reflects moves since the bind.
                        int pos = viewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }

            if (onLongItemClickListener != null) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int pos = viewHolder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(viewHolder.itemView, pos);
                        // Returning true consumes the long press, so no ordinary click fires for
                        // the same gesture.
                        return true;
                    }
                });
            }

        } else if (holder instanceof MyImageViewHolder) {//图片
            // Image row: same header, counter, like and delete handling as the text row, plus the
            // image grid and viewer.
            final  MyImageViewHolder viewHolder = (MyImageViewHolder) holder;

            viewHolder.image_username.setText(mFriendCircleBeans.get(postion).getName()+"");
            viewHolder.image_pushtime.setText(Timeutils.getChatTime(false,mFriendCircleBeans.get(postion).getCreatetime())+"");  //时间
            viewHolder.image_content.setText((mFriendCircleBeans.get(postion).getContent() == null?"":mFriendCircleBeans.get(postion).getContent())+"");   //内容
            viewHolder.tv_image_looks.setText(mFriendCircleBeans.get(postion).getScannedCount()+"");   //浏览次数
            viewHolder.tv_communs.setText(mFriendCircleBeans.get(postion).getCommentTimes()+"");   //评论次数
            viewHolder.tv_fabulous.setText(mFriendCircleBeans.get(postion).getCollectionTimes()+"");   //点赞个数

            if (mFriendCircleBeans.get(postion).getIsVip()==0){  //0普通用户1vip用户
                viewHolder.iv_vip.setVisibility(View.GONE);
            }else {
                viewHolder.iv_vip.setVisibility(View.VISIBLE);
            }

            //头像
            options = new RequestOptions().placeholder(R.mipmap.notice_no_data).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .asDrawable()
                    .load( mFriendCircleBeans.get(postion).getHeadPortrait())
                    .apply(options)
                    .into(viewHolder.image_headimage);

            // The liked test and its two styling branches match the text-only row.
            if (  mFriendCircleBeans.get(postion).getCollectionIds().equals("1")){  //点赞状态
                viewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                viewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.check_number));
            }else {
                viewHolder.iv_fabulous.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                viewHolder.tv_fabulous.setTextColor(mContext.getResources().getColor(R.color.text666666));
            }

            if (isVisibleDetele){
                viewHolder.iv_detele.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_detele.setVisibility(View.GONE);
            }

            viewHolder.rl_detele.setOnClickListener(new View.OnClickListener() {  //删除
                @Override
                public void onClick(View v) {

                    mOnDeteleTopicListener.onDeteleClick(postion);  //删除按钮
                }
            });

            // getImg() is split on commas into display strings and parsed URIs kept in the same
            // order. For example, "a.jpg,b.jpg" gives two entries, and a value without a comma
            // gives one entry. String.split keeps empty middle segments and drops trailing ones,
            // so "a,,b," yields "a", "" and "b".
            List<String> imageList = new ArrayList<>();
            final  List<Uri> imageuri = new ArrayList<>();
            imageList.clear();
            imageuri.clear();
            if ( mFriendCircleBeans.get(postion).getImg().contains(",")){
                String [] imagearray =  mFriendCircleBeans.get(postion).getImg().split(",");
                for (int i=0;i<imagearray.length;i++){
                    imageList.add(imagearray[i]+"");
                    imageuri.add(Uri.parse(imagearray[i]+""));
                }

            }else {
                imageList.add(mFriendCircleBeans.get(postion).getImg()+"");
                imageuri.add(Uri.parse(mFriendCircleBeans.get(postion).getImg()+""));
            }
            // Each bind installs a fresh NineImageAdapter built from this row's string list and
            // the shared Glide options.
            viewHolder.nineGridView.setAdapter(new NineImageAdapter(mContext,mRequestOptions,mDrawableTransitionOptions,imageList));

            // The handler ignores the tapped image index: onPickClick gets the row position.
            // ImageWatcher is then shown from the tapped view across all grid image views and the
            // URI list built above.
            viewHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    mOnPickImageClickListener.onPickClick(postion);
                    mImageWatcher.show((ImageView) view, viewHolder.nineGridView.getImageViews(), imageuri);
                }
            });

            // Comment and like taps pass the row position from bind time, as in the text-only row.
            viewHolder.ll_communica.setOnClickListener(new View.OnClickListener() {  //评论
                @Override
                public void onClick(View v) {

                    mOnCommentClickListener.onCommentClick(postion);  //评论
                }
            });

            viewHolder.ll_fabulous.setOnClickListener(new View.OnClickListener() {  //点赞
                @Override
                public void onClick(View v) {

                    mOnPraiseClickListener.onPraiseClick(postion);  //点赞
                }
            });

            // The image layout's root must be a RelativeLayout for this cast; the handlers below
            // mirror the text-only row.
            View itemView = ((RelativeLayout)viewHolder.itemView).getChildAt(0);
            if (onItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = viewHolder.getLayoutPosition();
                        onItemClickListener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }

            if (onLongItemClickListener != null) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int pos = viewHolder.getLayoutPosition();
                        onLongItemClickListener.onLongItemClick(viewHolder.itemView, pos);
                        return true;
                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, counts as zero rows, so getItemViewType
        // is never called against a missing list.
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Only type exactly "word" gives a text-only row; every other value, including unknown
        // ones, is drawn with the image layout.
        if (mFriendCircleBeans.get(position).getType().equals("word")){
            return FRIEND_CIRCLE_TYPE_ONLY_WORD;
        }else {
            return FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES;
        }
    }




    /**
     * Caches the image row's views from friend_circle_image. The header views use the same ids as
     * the text row, the view counter uses tv_image_looks, and the grid is nine_grid_view.
     */
    public class MyImageViewHolder extends RecyclerView.ViewHolder {

        CircleImageView image_headimage; //头像
        TextView  image_username;  //用户名
        TextView  image_pushtime;  //发布时间
        TextView  image_content;   //内容
        TextView  tv_image_looks ;   //浏览次数
        TextView  tv_communs ;  //评论个数
        ImageView  iv_fabulous ;  //点赞按钮   分选中和未选中状态
        TextView  tv_fabulous ;  //点赞个数
        NineGridView nineGridView; //图片九宫
        LinearLayout  ll_communica;  //评论
        LinearLayout  ll_fabulous;  //点赞
        RelativeLayout  rl_detele;

        ImageView iv_detele;

        ImageView iv_vip; //会员图标


        /**
         * Every lookup runs once per holder, and binding reuses the cached references.
         */
        public MyImageViewHolder(View itemView) {
            super(itemView);
            image_headimage   =( CircleImageView)itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            image_username  =(TextView)itemView.findViewById(R.id.tv_friendcircle_word_username);
            image_pushtime  =(TextView)itemView.findViewById(R.id.tv_friendcircle_word_time);
            image_content   =(TextView)itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_image_looks  =(TextView)itemView.findViewById(R.id.tv_image_looks);
            tv_communs      =(TextView)itemView.findViewById(R.id.tv_communs);
            iv_fabulous     =(ImageView)itemView.findViewById(R.id.iv_fabulous);
            tv_fabulous     =(TextView)itemView.findViewById(R.id.tv_fabulous);

            nineGridView    =(NineGridView) itemView.findViewById(R.id.nine_grid_view);
            ll_communica    =(LinearLayout) itemView.findViewById(R.id.ll_communica);
            ll_fabulous     =(LinearLayout) itemView.findViewById(R.id.ll_fabulous);
            rl_detele       =(RelativeLayout) itemView.findViewById(R.id.rl_detele);
            iv_detele       =(ImageView)itemView.findViewById(R.id.iv_detele);
            iv_vip        =(ImageView)itemView.findViewById(R.id.iv_vip);  //会员图标

        }
    }
    /**
     * Caches the text row's views from friend_circle_word; it has no image grid.
     */
    public class MyWordViewHolder extends RecyclerView.ViewHolder {

        CircleImageView word_headimage; //头像
        TextView  word_username;  //用户名
        TextView  word_pushtime;  //发布时间
        TextView  word_content;   //内容
        TextView  tv_looks ;   //浏览次数
        TextView  tv_communs ;  //评论个数
        ImageView  iv_fabulous ;  //点赞按钮   分选中和未选中状态
        TextView  tv_fabulous ;  //点赞个数
        LinearLayout  ll_communica;  //评论
        LinearLayout  ll_fabulous;  //点赞
        RelativeLayout  rl_detele;
        ImageView iv_detele;
        ImageView iv_vip; //会员图标


        /**
         * The header, counter, like, delete and VIP views are looked up by the same ids the image
         * holder uses, except the view counter, which is tv_looks.
         */
        public MyWordViewHolder(View itemView) {
            super(itemView);
            word_headimage   =(CircleImageView) itemView.findViewById(R.id.iv_friend_circle_word_headimage);
            word_username  = (TextView)itemView.findViewById(R.id.tv_friendcircle_word_username);
            word_pushtime  = (TextView)itemView.findViewById(R.id.tv_friendcircle_word_time);
            word_content  = (TextView)itemView.findViewById(R.id.tv_friendcircle_word_content);
            tv_looks      = (TextView)itemView.findViewById(R.id.tv_looks);
            tv_communs  = (TextView)itemView.findViewById(R.id.tv_communs);
            tv_fabulous   = (TextView)itemView.findViewById(R.id.tv_fabulous);
            iv_fabulous   = (ImageView)itemView.findViewById(R.id.iv_fabulous);
            ll_communica  = (LinearLayout)itemView.findViewById(R.id.ll_communica);
            ll_fabulous   = (LinearLayout)itemView.findViewById(R.id.ll_fabulous);
            rl_detele     =(RelativeLayout)itemView.findViewById(R.id.rl_detele);
            iv_detele      =(ImageView)itemView.findViewById(R.id.iv_detele);
            iv_vip        =(ImageView)itemView.findViewById(R.id.iv_vip);  //会员图标

        }
    }
    /**
     * Receives the row position captured when the row was bound.
     */
    public interface OnCommentClickListener {//评论点击
        void onCommentClick(int position);
    }
    /**
     * Receives the bound row position when the like area is tapped; the adapter does not change
     * the like icon or count itself.
     */
    public interface OnPraiseClickListener {//点赞点击
        void onPraiseClick(int position);
    }

    /**
     * Called from rl_detele in both row types, whether or not iv_detele is visible.
     */
    public interface OnDeteleTopicListener {//删除
        void onDeteleClick(int position);
    }
    /**
     * Receives the row position, not the index of the tapped image, just before ImageWatcher
     * opens.
     */
    public interface OnPickImageClickListener {//图片点击
        void onPickClick(int position);
    }

    /**
     * item 点击事件
     */
    private OnItemClickListener onItemClickListener;
    /**
     * item 长点击事件
     */
    private OnItemClickListener onLongItemClickListener;
    /**
     * Registers one listener for both plain and long item clicks, so its onItemClick and
     * onLongItemClick both receive the row root view and the layout position.
     */
    public void setOnItenClickListener(OnItemClickListener itenClickListener) {
        this.onItemClickListener = itenClickListener;
        this.onLongItemClickListener = itenClickListener;

    }
}
