/*
 * Feeds a RecyclerView with the comments on a topic, optionally topped by one header view that the
 * caller supplies. getItemCount adds one row for the header. getItemViewType gives the header
 * adapter position 0, marks a comment with replies as DATAVIEW and any other comment as
 * PRAISEVIEW, and onCreateViewHolder inflates the matching layout. onBindViewHolder shifts the
 * position back past the header before reading the list. Taps on the first reply, the reply button
 * and the like button go to OnReplyClickListener with a data index, while taps and long presses on
 * a row go to OnItemClickListener with the layout position.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dranonex.htyapp.app.views.CollapsibleTextView;
import com.dranonex.htyapp.modle.bean.TopicComment;
import com.dranonex.htyapp.utils.Timeutils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunDetailsAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder>  {

        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any
         * other code makes onCreateViewHolder return null.
         */
        public static final int PRAISEVIEW = 0;//评论无回复
        public static final int DATAVIEW = 1;//评论有回复
        public static final int HEADVIEW = 3;//head
    private Context context;
        private List<TopicComment.ListBean> data;
        /**
         * Data index (header excluded) of the comment drawn with the highlight colour; -1 matches
         * no index, so no row is highlighted.
         */
        private int commendIdPosition=-1;
        private OnItemClickListener onItemClickListener;
        /**
         * Set by setOnItenClickListener to the same object as onItemClickListener.
         */
        private OnItemClickListener onLongItemClickListener;
        /**
         * Must be set through setOnReplysClickListener before a reply or like control is tapped,
         * because the click handlers call it directly.
         */
        private OnReplyClickListener onReplyClickListener;
        /**
         * When non-null, this view occupies adapter position 0 and shifts every comment down by
         * one row.
         */
        public  View ViewHead;
        /**
         * Rebuilt on every bind with the same placeholder and caching settings before each avatar
         * load.
         */
        RequestOptions options;
        /**
         * Static, so the value is shared by every instance of this adapter. It becomes 1 once
         * addHeadView runs; the item count uses this instance's ViewHead instead.
         */
        public static int headViewSize = 0;

        /**
         * Keeps the given list itself, not a copy, so later changes to it appear after the next
         * notify call.
         */
        public CommunDetailsAdapter(Context context, List<TopicComment.ListBean> data) {
        this.context = context;
        this.data=data;
        }

/**
 * viewType comes from getItemViewType; the header case wraps the single ViewHead instance instead
 * of inflating a layout.
 */
@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
    LayoutInflater inflater=LayoutInflater.from(parent.getContext());
    //将xml中的控件转化为view对象
    switch (viewType){
        case PRAISEVIEW:
            View  view_null=inflater.inflate(R.layout.commun_details_com_praise_item,parent,false);
               holder=new  MyViewPraiseHolder(view_null);
            break;
        case DATAVIEW:
            View  view_data=inflater.inflate(R.layout.commun_details_com_item,parent,false);
            holder=new  MyViewHolder(view_data);
            break;
        case HEADVIEW:
            holder = new MyHeadViewHolder(ViewHead);
            break;
        default:
            holder=null;
    }
        return holder;
        }

/**
 * Row for a comment that has replies; ButterKnife.bind fills the annotated fields through
 * CommunDetailsAdapter$MyViewHolder_ViewBinding.
 */
public class  MyViewHolder extends RecyclerView.ViewHolder {
    public MyViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    @BindView(R.id.tv_name)
    TextView tv_name;//用户名称
    @BindView(R.id.iv_vip)
    ImageView iv_vip;//是否会员展示
    @BindView(R.id.tv_communs)
    CollapsibleTextView tv_communs;//评论内容
    @BindView(R.id.tv_replys)
            TextView tv_replys;//第一条回复
    @BindView(R.id.tv_time)
    TextView tv_time;//发布时间
    @BindView(R.id.iv_image)
    CircleImageView iv_image;//用户头像
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    @BindView(R.id.ll_communs)//回复按钮
    LinearLayout ll_communs;
    @BindView(R.id.iv_communs)
    ImageView iv_communs;//回复图标
    @BindView(R.id.tv_communCounts)
    TextView tv_communCounts;//回复数量
    @BindView(R.id.ll_priase)
    LinearLayout ll_priase;//点赞按钮
    @BindView(R.id.iv_priase)
    ImageView iv_priase;//点赞icon
    @BindView(R.id.tv_priases)
    TextView tv_priases;//点赞数量
    }
    /**
     * Row for a comment without replies, with the same controls as MyViewHolder except the
     * first-reply text.
     */
    public class  MyViewPraiseHolder extends RecyclerView.ViewHolder {
        public MyViewPraiseHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.tv_name)
        TextView tv_name;//用户名称
        @BindView(R.id.iv_vip)
        ImageView iv_vip;//是否会员展示
        @BindView(R.id.tv_communs)
        CollapsibleTextView tv_communs;//评论内容
        @BindView(R.id.tv_time)
        TextView tv_time;//发布时间
        @BindView(R.id.iv_image)
        CircleImageView iv_image;//用户头像
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;
        @BindView(R.id.ll_communs)//回复按钮
        LinearLayout ll_communs;
        @BindView(R.id.iv_communs)
        ImageView iv_communs;//回复图标
        @BindView(R.id.tv_communCounts)
        TextView tv_communCounts;//回复数量
        @BindView(R.id.ll_priase)
        LinearLayout ll_priase;//点赞按钮
        @BindView(R.id.iv_priase)
        ImageView iv_priase;//点赞icon
        @BindView(R.id.tv_priases)
        TextView tv_priases;//点赞数量

    }

/**
 * Leaves the header row untouched, maps the adapter position to a data index, then fills whichever
 * holder type was created for that row and installs its click handlers.
 */
@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if(isAddHeadView(position)){
        return;
    }
    // With a header, adapter position 3 becomes data index 2; without one the index is unchanged.
    position = ViewHead != null ? position-1 : position;
    if (holder instanceof MyViewHolder) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        myViewHolder.tv_name.setText(data.get(position).getName()==null?"":data.get(position).getName()+"");
        myViewHolder.tv_communs.setText(data.get(position).getContent()+"");
        myViewHolder.tv_time.setText(Timeutils.getChatTime(false,data.get(position).getCreateTm())+"");
        // Reading child comment 0 relies on getItemViewType, which picks DATAVIEW only when the
        // reply list is non-null and non-empty.
        myViewHolder.tv_replys.setText(data.get(position).getChildComments().get(0).getName()+":"+data.get(position).getChildComments().get(0).getContent());
        if(data.get(position).getIsVip()==0){
            myViewHolder.iv_vip.setVisibility(View.GONE);
        }else{
            myViewHolder.iv_vip.setVisibility(View.VISIBLE);
        }
        //长按选中的评论高亮背景
        if(commendIdPosition==position){
            // The comparison uses the shifted data index, so with a header setBackWhite(2)
            // highlights the comment drawn at adapter position 3.
            myViewHolder.rl_layout.setBackgroundColor(context.getResources().getColor(R.color.commentbackcolor));
        }else{
            myViewHolder.rl_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // A like count of 0 hides the number instead of showing "0"; the reply count below follows
        // the same rule.
        if(data.get(position).getZan()==0){
            myViewHolder.tv_priases.setVisibility(View.GONE);
        }else{
            myViewHolder.tv_priases.setVisibility(View.VISIBLE);
            myViewHolder.tv_priases.setText(data.get(position).getZan()+"");
        }
        if(data.get(position).getCommentTimes()==0){
            myViewHolder.tv_communCounts.setVisibility(View.GONE);
        }else{
            myViewHolder.tv_communCounts.setVisibility(View.VISIBLE);
            myViewHolder.tv_communCounts.setText(data.get(position).getCommentTimes()+"");
        }
        //是否点赞 0否，1，是
        if(data.get(position).getPrise()==1){
            // Liked state (getPrise equal to 1) switches both the icon and the count colour; any
            // other value uses the normal pair.
            myViewHolder.iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
            myViewHolder.tv_priases.setTextColor(context.getResources().getColor(R.color.textE40));
        }else{
            myViewHolder.iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
            myViewHolder.tv_priases.setTextColor(context.getResources().getColor(R.color.text999999));
        }
        options = new RequestOptions().placeholder(R.mipmap.notice_no_data)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asDrawable().load(data.get(position).getHeadPortrait()).apply(options).into(myViewHolder.iv_image);
        // Captured for the handlers below; this is the data index, not the adapter position.
        final  int  position2=position;
        // Handlers are set on every bind and replace the previous ones, so a recycled holder
        // reports the comment it currently shows.
        myViewHolder.tv_replys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClickListener.onReplysClick(1,position2);
            }
        });
        myViewHolder.ll_communs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClickListener.onReplysClick(2,position2);
            }
        });
        myViewHolder. ll_priase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClickListener.onReplysClick(3,position2);
            }
        });
        // Row click handlers go on the first child of the row, which requires the row layout's
        // root to be a RelativeLayout.
        View  view_null= ((RelativeLayout)holder.itemView).getChildAt(0);

        // Handlers are attached only when a listener is set at bind time, so rows bound earlier
        // get one only after they are bound again.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            view_null.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition counts the header row, unlike the data index passed to
                    // OnReplyClickListener; with a header, the first comment reports 1.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }

        if (onLongItemClickListener != null) {
            //为ItemView设置监听器
            view_null.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    onLongItemClickListener.onLongItemClick(holder.itemView,position);
                    // Returning true consumes the long press, so no click is delivered for it.
                    return true;
                }
            });
        }

    }else if (holder instanceof MyViewPraiseHolder) {
        // Same steps as the branch above, minus the first-reply text and its type 1 callback.
        MyViewPraiseHolder myViewPraiseHolder=(MyViewPraiseHolder)holder;
        myViewPraiseHolder.tv_name.setText(data.get(position).getName()==null?"":data.get(position).getName()+"");
        myViewPraiseHolder.tv_communs.setText(data.get(position).getContent());
        myViewPraiseHolder.tv_time.setText(Timeutils.getChatTime(false,data.get(position).getCreateTm())+"");
        if(data.get(position).getIsVip()==0){
            myViewPraiseHolder.iv_vip.setVisibility(View.GONE);
        }else{
            myViewPraiseHolder.iv_vip.setVisibility(View.VISIBLE);
        }
        //长按选中的评论高亮背景
        if(commendIdPosition==position){
            myViewPraiseHolder.rl_layout.setBackgroundColor(context.getResources().getColor(R.color.commentbackcolor));
        }else{
            myViewPraiseHolder.rl_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        if(data.get(position).getCommentTimes()==0){
            myViewPraiseHolder.tv_communCounts.setVisibility(View.GONE);
        }else{
            myViewPraiseHolder.tv_communCounts.setVisibility(View.VISIBLE);
            myViewPraiseHolder.tv_communCounts.setText(data.get(position).getCommentTimes()+"");
        }
        if(data.get(position).getZan()==0){
            myViewPraiseHolder.tv_priases.setVisibility(View.GONE);
        }else{
            myViewPraiseHolder.tv_priases.setVisibility(View.VISIBLE);
            myViewPraiseHolder.tv_priases.setText(data.get(position).getZan()+"");
        }
        //是否点赞 0否，1，是
        if(data.get(position).getPrise()==1){
            myViewPraiseHolder.iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
            myViewPraiseHolder.tv_priases.setTextColor(context.getResources().getColor(R.color.textE40));
        }else{
            myViewPraiseHolder.iv_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
            myViewPraiseHolder.tv_priases.setTextColor(context.getResources().getColor(R.color.text999999));
        }
        options = new RequestOptions().placeholder(R.mipmap.notice_no_data)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asDrawable().load(data.get(position).getHeadPortrait()).apply(options).into(myViewPraiseHolder.iv_image);
        final  int  position2=position;
        myViewPraiseHolder.ll_communs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClickListener.onReplysClick(2,position2);
            }
        });

        myViewPraiseHolder.ll_priase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyClickListener.onReplysClick(3,position2);
            }
        });

        View  view_null= ((RelativeLayout)holder.itemView).getChildAt(0);

        if (onItemClickListener != null) {
            //为ItemView设置监听器
            view_null.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Also a layout position, so it includes the header row when one is present.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }

        if (onLongItemClickListener != null) {
            //为ItemView设置监听器
            view_null.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    onLongItemClickListener.onLongItemClick(holder.itemView,position);
                    return true;
                }
            });
        }
    }

        }


@Override
public int getItemCount() {
        // Null data reports only the header, if any. Otherwise it is the comment count plus this
        // instance's header (0 or 1).
        int head = ViewHead != null ? 1 : 0;
        // For example, 5 comments with a header give 6 rows.
        return  data==null?head:data.size()+head;
        }

/**
 * Position 0 is the header when ViewHead is set; every other position is shifted to a data index
 * and typed by whether that comment has any child comments.
 */
@Override
public int getItemViewType(int position) {
        if(isAddHeadView(position)){
            return HEADVIEW;
        }
        int index = ViewHead != null ? position-1 : position;
        // An index outside the list, a null reply list and an empty one all fall through to
        // PRAISEVIEW; a comment with 2 replies gives DATAVIEW.
        if(index>=0&&index<data.size()&&data.get(index).getChildComments()!=null&&data.get(index).getChildComments().size()!=0){//有回复
            return DATAVIEW;
        }else{
            return PRAISEVIEW;
        }
        }

        /**
         * Only stores the view and sets the shared headViewSize; it calls no notify method, so
         * rows already laid out are not shifted until the next refresh.
         */
        public  void addHeadView(View view){
            ViewHead = view;
            headViewSize = 1;
        }
        public boolean isAddHeadView(int position){
            return (ViewHead != null) && (position == 0);
        }

        /**
         * Replaces the list and the highlighted data index together, then redraws every row.
         */
        public void setTopicComment(List<TopicComment.ListBean> data,int commendIdPosition)
    {
        this.data=data;
        this.commendIdPosition=commendIdPosition;
        notifyDataSetChanged();
    }
    /**
     * Replaces the list but keeps the current highlight index, which may now point at a different
     * comment.
     */
    public void setTopicComment(List<TopicComment.ListBean> data)
    {
        this.data=data;
        notifyDataSetChanged();
    }
    /**
     * 长按评论变色
     */
    public void setBackWhite(int commendIdPosition)
    {
        // The argument is a data index; -1, or any value outside the list, leaves every row white.
        this.commendIdPosition=commendIdPosition;
        notifyDataSetChanged();
    }

    /**
     * Installs one object as both the click and the long-click listener; call it before rows are
     * bound, since handlers are attached at bind time.
     */
    public void setOnItenClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener=onItemClickListener;
        this.onLongItemClickListener=onItemClickListener;
    }

    public void setOnReplysClickListener(OnReplyClickListener onReplyClickListener)
    {
        this.onReplyClickListener=onReplyClickListener;

    }

    /**
     * The position received is the data index into the adapter's list, with the header excluded.
     */
    public interface  OnReplyClickListener{

        /**
         *
         * @param type 1.点击第一条回复  2.点击回复按钮   3.点击点赞按钮
         * @param Position 评论在列表中的位置
         */
        void onReplysClick(int type ,int Position);
    }

    /**
     * Plain holder for the header; onBindViewHolder returns early for it, so the caller's view is
     * shown as given.
     */
    private class MyHeadViewHolder extends RecyclerView.ViewHolder {

        public MyHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
