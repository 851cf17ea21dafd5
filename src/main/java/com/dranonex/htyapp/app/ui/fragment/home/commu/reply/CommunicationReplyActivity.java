/*
 * Shows one topic comment, passed in through the intent extra "data", as a list header, with a
 * paged list of its replies below it. Loading begins by requesting the IDs of comments the user
 * has liked and has commented on. Either outcome of the liked-ID request posts message 7 to
 * MyHandler, which fetches the reply page and sets the header's like state from those IDs. Like
 * taps on the header or on a reply go through the presenter, and their success callbacks update
 * priseIds, the like counts and the icons. The header's changes are applied via message 8. A reply
 * posted from the dialog fragment arrives as an EventBus event, and that becomes message 5, which
 * reloads the first page.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.reply;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.CollapsibleTextView;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.TopicComment;
import com.dranonex.htyapp.modle.bean.TopicCommentDetails;
import com.dranonex.htyapp.modle.event.EventDialogFrag;
import com.dranonex.htyapp.modle.event.EventUpCommentDetails;
import com.dranonex.htyapp.modle.event.EventZan;
import com.dranonex.htyapp.utils.CustomDialogFragment;
import com.dranonex.htyapp.utils.RecyclerViewDivider;
import com.dranonex.htyapp.utils.T;
import com.dranonex.htyapp.utils.Timeutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Receives the presenter's results through the CommunicaContract.mView callbacks. All of them run
 * the UI updates and hand sequencing work to MyHandler.
 */
public class CommunicationReplyActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {
    private static final String TAG = "CommunicationReplyActivity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_replys_count)
    TextView tv_replys_count;
    @BindView(R.id.tv_showKeys)
    TextView tv_showKeys;

    FragmentManager manager;
    CustomDialogFragment dialogFragment;
    private ApiService apiService;
    private MyHandler handler;
    private LodingDialog dialog;
    /**
     * Created once when the activity is built and never reassigned, so attachView always finds it
     * non-null. MyHandler reaches it directly through the activity.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();

    private CommunReplysAdapter adapter;
    private View headView;
    private int commontPos = 0;
    /**
     * The comment whose replies are listed. initData dereferences it straight away, so the intent
     * must carry it.
     */
    private TopicComment.ListBean data;

    CircleImageView iv_image;
    TextView tv_my_name;
    ImageView iv_vip;
    ImageView iv_my_priase;
    TextView tv_prise;
    TextView tv_my_time;
    CollapsibleTextView tv_my_communs;

    private TopicCommentDetails topicCommentDetails;
    private ArrayList<Integer> priseIds;  //点赞过的评论ID
    private ArrayList<Integer> commentIds;  //评论过的ids
    /**
     * pageNum is the 1-based page last requested and pages is the page count from the last
     * response. Refresh and message 5 reset pageNum to 1.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    private int topicId = 0;

    /**
     * Like state of the header comment, set by messages 7 and 8. The header tap sends type 2 when
     * it is true and type 1 when it is false.
     */
    private boolean isMyPrise = false; //点赞过自己的评论
    /**
     * Records whether the tapped reply was already liked when the request went out.
     * showZanCommentSuccess uses it to pick unlike or like.
     */
    private boolean isPrise = false; //点赞过评论
    private int mPosition; //点赞的位置
    /**
     * Set by a reply like tap and cleared by both reply-like callbacks. As a result only one reply
     * like request is in flight at a time.
     */
    private boolean isZanPending = false;
    RequestOptions options;

    @Override
    public int getContentLayout() {
        return R.layout.activity_communication_reply;
    }

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
        // dialog is created in bindView, so this relies on bindView having run first.
        dialog.setNull();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();

        dialog = new LodingDialog(this, "正在加载");
    }

    @Override
    public void initData() {
        // Dismissed by whichever ID or reply-page callback arrives.
        dialog.show();
        manager = getSupportFragmentManager();
        dialogFragment = new CustomDialogFragment();
        // Created before any presenter request, so the callbacks can always post to it.
        handler = new MyHandler(this);
        // Defaults to 0 when the intent has no "topicId" extra.
        topicId = getIntent().getIntExtra("topicId", 0);
        // Inflated without a parent. The adapter gets it later through addHeadView.
        headView = View.inflate(CommunicationReplyActivity.this, R.layout.communication_details_item, null);
        iv_image = headView.findViewById(R.id.iv_image);
        tv_my_name = headView.findViewById(R.id.tv_my_name);
        iv_vip = headView.findViewById(R.id.iv_vip);
        iv_my_priase = headView.findViewById(R.id.iv_my_priase);
        tv_prise = headView.findViewById(R.id.tv_prise);
        tv_my_time = headView.findViewById(R.id.tv_my_time);
        tv_my_communs = headView.findViewById(R.id.tv_my_communs);
        // apiService is read when the button is tapped, and by then it has been assigned further
        // down in this method.
        iv_my_priase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyPrise) {
                    if (ApiConstants.isDebug)
                        Log.e(TAG, "onViewClicked: 已经被点赞----去取消");
                    presenter.postZanMyComment(apiService, (long) data.getId(), (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 2);
                } else {
                    if (ApiConstants.isDebug)
                        Log.e(TAG, "onViewClicked: 没有被点赞----去点赞");
                    presenter.postZanMyComment(apiService, (long) data.getId(), (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 1);
                }
            }
        });

        // Must be assigned before the ID requests below, which pass it to the presenter.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        data = (TopicComment.ListBean) getIntent().getSerializableExtra("data");
        // A null name shows as an empty string. The appended "" turns each value into a String for
        // setText.
        tv_my_name.setText((data.getName() == null ? "" : data.getName()) + "");
        tv_my_time.setText(Timeutils.getChatTime(false, data.getCreateTm()) + "");
        tv_my_communs.setText(data.getContent() + "");
        // Any isVip value other than 0 shows the badge.
        if (data.getIsVip() == 0) {
            iv_vip.setVisibility(View.GONE);
        } else {
            iv_vip.setVisibility(View.VISIBLE);
        }

        // The placeholder shows until the avatar loads. DiskCacheStrategy.ALL keeps both the
        // source image and the resized image on disk.
        options = new RequestOptions()
                .placeholder(R.mipmap.notice_no_data)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .asDrawable()
                .load(data.getHeadPortrait())
                .apply(options)
                .into(iv_image);

        // Starts empty. The adapter is handed this object's list, and a first-page response swaps
        // in a new list through setTopicComment.
        topicCommentDetails = new TopicCommentDetails();
        commentIds = new ArrayList<>();
        priseIds = new ArrayList<>();
        adapter = new CommunReplysAdapter(CommunicationReplyActivity.this, topicCommentDetails.getList());
        // This local LinearLayoutManager hides the FragmentManager field of the same name. The
        // field is left as set above.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                commontPos = position;
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.setOnReplysClickListener(new CommunReplysAdapter.OnReplyClickListener() {
            @Override
            public void onReplysClick(int position, int type) {
                // mPosition and isPrise are read later by showZanCommentSuccess. A second like tap
                // is ignored until the response arrives.
                if (type == 1) {
                    if (isZanPending) return;
                    mPosition = position;
                    isZanPending = true;
                }
                switch (type) {
                    case 1: //点赞
                        // A reply found in priseIds is sent type 2 (cancel) with isPrise true.
                        // Otherwise it is sent type 1 (like) with isPrise false.
                        if (priseIds.contains(topicCommentDetails.getList().get(position).getId())) {
                            isPrise = true;
                            if (ApiConstants.isDebug)
                                Log.e(TAG, "onReplysClick: 已经被点赞----去取消");
                            presenter.postZanComment(apiService, (long) topicCommentDetails.getList().get(position).getId(), (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 2);
                        } else {
                            isPrise = false;
                            if (ApiConstants.isDebug)
                                Log.e(TAG, "onReplysClick: 没有被点赞----去点赞");
                            presenter.postZanComment(apiService, (long) topicCommentDetails.getList().get(position).getId(), (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 1);
                        }
                        break;
                    case 2: //回复
                        if (commentIds.contains(topicCommentDetails.getList().get(position).getId())) {

                        } else {

                        }
                        break;
                }
            }
        });
        adapter.notifyDataSetChanged();
        adapter.addHeadView(headView);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayout.VERTICAL, 20, ContextCompat.getColor(this, R.color.white)));
        // The reply list is not requested here. The liked-ID callbacks post message 7, and case 7
        // loads the page. The liked IDs are therefore in place before the setPrise flags are
        // computed.
        presenter.postPriseIds(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken());
        presenter.postCommentIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());  //查询评论过的评论ID
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages = 3 and pageNum = 2, page 3 is requested. With pageNum = 3,
                // the loading indicator stops and a no-more-data toast is shown instead.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postTopicCommentDetails(apiService, (long) topicId, (long) data.getId(), ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(CommunicationReplyActivity.this, "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset counters make message 7, posted by the liked-ID callback, reload from
                // page 1. No reply request is made here directly.
                dialog.show();
                pageNum = 1;
                pages = 1;
                presenter.postPriseIds(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken());
                presenter.postCommentIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());  //查询评论过的评论ID
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void showTopicCommentDetailsFail(String error) {
        dialog.dismiss();
        // A failed load-more steps pageNum back, so the next load-more retries the same page. For
        // example, a failure on page 3 leaves pageNum at 2.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showTopicCommentDetailsSuccess(TopicCommentDetails topicCommentDetails) {
        dialog.dismiss();
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        // A null page, or an empty page after the first, leaves the list and paging counters
        // untouched and only redraws.
        if (topicCommentDetails == null || (topicCommentDetails.getList().size() == 0 && pageNum != 1)) {
            adapter.notifyDataSetChanged();
            return;
        }
        // The metadata is copied into the activity's own instance rather than keeping the response
        // object, so the list the adapter holds stays owned here.
        this.topicCommentDetails.setPageNum(topicCommentDetails.getPageNum());
        this.topicCommentDetails.setPages(topicCommentDetails.getPages());
        this.topicCommentDetails.setPageSize(topicCommentDetails.getPageSize());
        this.topicCommentDetails.setTotal(topicCommentDetails.getTotal());
        // Page 1 replaces the whole list, which is why setTopicComment below is needed. Later
        // pages are appended to the existing list.
        if (pageNum == 1) {
            this.topicCommentDetails.setList(topicCommentDetails.getList());
        } else {
            this.topicCommentDetails.getList().addAll(topicCommentDetails.getList());
        }
        // The server's page values replace the local ones, so load-more follows what the server
        // reports.
        pages = topicCommentDetails.getPages();
        pageNum = topicCommentDetails.getPageNum();
        // Every loaded row, including those from earlier pages, is re-marked from priseIds: 1 if
        // liked and 0 if not.
        for (int i = 0; i < this.topicCommentDetails.getList().size(); i++) {
            if (priseIds.contains(this.topicCommentDetails.getList().get(i).getId())) {
                this.topicCommentDetails.getList().get(i).setPrise(1);
            } else {
                this.topicCommentDetails.getList().get(i).setPrise(0);
            }
        }
        adapter.setTopicComment(this.topicCommentDetails.getList());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Counts the replies loaded so far, not the server total. After two full pages of
                // 20 it shows 40.
                tv_replys_count.setText(CommunicationReplyActivity.this.topicCommentDetails.getList().size() + "条回复");
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMyCommentsIdsFail(String error) {
        dialog.dismiss();

    }

    @Override
    public void showMyCommentsIdsSuccess(ArrayList<Integer> commentIds) {
        dialog.dismiss();
        // Replaces the previous set instead of merging with it, and likewise in
        // showPriseIdsSuccess.
        this.commentIds.clear();
        this.commentIds.addAll(commentIds);
    }

    @Override
    public void showPriseIdsFail(String error) {
        dialog.dismiss();
        // Failure still posts message 7, so the reply list loads using whatever priseIds already
        // holds, which is empty on the first load.
        Message message = Message.obtain();
        message.what = 7;
        handler.sendMessage(message);
    }

    @Override
    public void showPriseIdsSuccess(ArrayList<Integer> ids) {
        dialog.dismiss();
        this.priseIds.clear();
        this.priseIds.addAll(ids);
        Message message = Message.obtain();
        message.what = 7;
        handler.sendMessage(message);
    }

    @Override
    public void showZanCommentFail(String error) {
        // Clears the guard so the next tap is accepted. The list and priseIds keep their previous
        // state.
        isZanPending = false;

    }

    @Override
    public void showZanCommentSuccess() {
        isZanPending = false;
        // isPrise true means the row was liked when tapped, so success means it is now unliked.
        // The count goes down by one but never below zero: 5 becomes 4 and 0 stays 0. A like
        // raises 5 to 6.
        if (isPrise) { //取消点赞
            if (priseIds.contains(topicCommentDetails.getList().get(mPosition).getId())) {
                // Integer.valueOf makes this remove(Object), which deletes the ID itself instead
                // of the element at that index.
                priseIds.remove(Integer.valueOf(topicCommentDetails.getList().get(mPosition).getId()));
            }
            topicCommentDetails.getList().get(mPosition).setPrise(0);
            if (topicCommentDetails.getList().get(mPosition).getZan() > 0) {
                topicCommentDetails.getList().get(mPosition).setZan(topicCommentDetails.getList().get(mPosition).getZan() - 1);
            }
            adapter.setTopicComment(topicCommentDetails.getList());
            adapter.notifyDataSetChanged();
            T.showShort(this, "取消点赞");
        } else {
            if (!priseIds.contains(topicCommentDetails.getList().get(mPosition).getId())) {
                priseIds.add(Integer.valueOf(topicCommentDetails.getList().get(mPosition).getId()));
            }
            topicCommentDetails.getList().get(mPosition).setPrise(1);
            topicCommentDetails.getList().get(mPosition).setZan(topicCommentDetails.getList().get(mPosition).getZan() + 1);
            adapter.setTopicComment(topicCommentDetails.getList());
            adapter.notifyDataSetChanged();
            T.showShort(this, "点赞成功");
        }
    }

    @Override
    public void showZanMyCommentSuccess() {

        // Both branches only update priseIds and post message 8, which reads priseIds back to
        // decide whether to increment or decrement the header count.
        if (isMyPrise) { //取消点赞
            if (priseIds.contains(data.getId())) {
                priseIds.remove(Integer.valueOf(data.getId()));
            }
            Message message = Message.obtain();
            message.what = 8;
            handler.sendMessage(message);
        } else {
            if (!priseIds.contains(data.getId())) {
                priseIds.add(Integer.valueOf(data.getId()));
            }
            Message message = Message.obtain();
            message.what = 8;
            handler.sendMessage(message);
        }
    }


    @OnClick({R.id.tv_showKeys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_showKeys:
                // Passes the topic and this comment's ID to the dialog fragment before showing it.
                dialogFragment.setType(1, topicId, data.getId());
                dialogFragment.show(manager, "custom");
                break;
        }
    }

    /**
     * Runs on the main thread for events posted with the tag "event_dialogfragment". It only hands
     * the work to MyHandler as message 5.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_dialogfragment")
    private void onEventDialogThread(EventDialogFrag event) {
        //评论成功
        Message message = Message.obtain();
        message.what = 5;
        handler.sendMessage(message);
    }

    /**
     * Static and holding only a weak reference, so queued messages don't keep a finished activity
     * alive. A message that arrives after the activity is collected is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<CommunicationReplyActivity> weakReference;

        public MyHandler(CommunicationReplyActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommunicationReplyActivity activity = weakReference.get();
            if (activity == null) return;
            switch (msg.what) {
                case 5: //评论成功
                    if (ApiConstants.isDebug)
                        Log.e(TAG, "handleMessage: 评论成功");
                    // Resets to the first page and reloads directly without re-fetching the liked
                    // IDs. It then posts "event_comment_details" so other subscribers can refresh.
                    activity.pageNum = 1;
                    activity.pageSize = 20;
                    activity.presenter.postTopicCommentDetails(activity.apiService, (long) activity.topicId, (long) activity.data.getId(), ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                    EventBus.getDefault().post(new EventUpCommentDetails(), "event_comment_details");
                    break;
                case 7: //获取到点赞过的评论IDS
                    // Requests the current pageNum, which is 1 after the initial load or a
                    // refresh. It then redraws the header's count and icon, and the count is
                    // hidden when zero.
                    activity.presenter.postTopicCommentDetails(activity.apiService, (long) activity.topicId, (long) activity.data.getId(), ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                    if (activity.data.getZan() == 0) {
                        activity.tv_prise.setVisibility(View.GONE);
                    } else {
                        activity.tv_prise.setVisibility(View.VISIBLE);
                        activity.tv_prise.setText(activity.data.getZan() + "");
                    }
                    activity.iv_my_priase.setVisibility(View.VISIBLE);
                    if (activity.priseIds.contains(activity.data.getId())) {
                        activity.isMyPrise = true;
                        activity.iv_my_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                        activity.tv_prise.setTextColor(activity.getResources().getColor(R.color.textE40));
                    } else {
                        activity.isMyPrise = false;
                        activity.iv_my_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                        activity.tv_prise.setTextColor(activity.getResources().getColor(R.color.text999999));
                    }
                    break;
                case 8: //去点赞和取消点赞我自己的评论
                    activity.iv_my_priase.setVisibility(View.VISIBLE);
                    // priseIds was updated just before this message was posted, so membership here
                    // tells the direction. For example, liking at 0 shows 1, and unliking at 1
                    // hides the count.
                    if (activity.priseIds.contains(activity.data.getId())) {
                        activity.isMyPrise = true;
                        activity.data.setZan(activity.data.getZan() + 1);
                        activity.iv_my_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase_press);
                        activity.tv_prise.setTextColor(activity.getResources().getColor(R.color.textE40));
                        T.showShort(activity, "点赞成功");
                    } else {
                        activity.isMyPrise = false;
                        if (activity.data.getZan() > 0) {
                            activity.data.setZan(activity.data.getZan() - 1);
                        }
                        activity.iv_my_priase.setBackgroundResource(R.mipmap.home_communica_icon_priase);
                        activity.tv_prise.setTextColor(activity.getResources().getColor(R.color.text999999));
                        T.showShort(activity, "取消点赞");
                    }
                    if (activity.data.getZan() == 0) {
                        activity.tv_prise.setVisibility(View.GONE);
                    } else {
                        activity.tv_prise.setVisibility(View.VISIBLE);
                        activity.tv_prise.setText(activity.data.getZan() + "");
                    }
                    // Posted with the tag "event_zan" after each header like change, so other
                    // subscribers can update.
                    EventBus.getDefault().post(new EventZan(), "event_zan");
                    break;
            }
        }
    }
}
