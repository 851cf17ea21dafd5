/*
 * Shows a paged feed of community topics and lets the user collect or uncollect each one. Loading
 * takes two steps: initData or a pull-to-refresh first requests the ids of topics the user has
 * collected, and either answer posts message 1 to MyHandler, which then requests the topic page
 * numbered pageNum. showAllTopicSuccess replaces or extends allTopicData, marks each row as
 * collected or not from collectionIds and hands the list to the adapter. A collect toggle
 * remembers the topic id and patches the matching row when the reply arrives, while most EventBus
 * events just start a fresh refresh.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.OnKeyboardListener;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.HomeContract;
import com.dranonex.htyapp.app.ui.fragment.home.HomePresenter;
import com.dranonex.htyapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.dranonex.htyapp.app.ui.fragment.home.commu.input.InputCommunicaActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.carefully.CarefullyActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.commun.MonitorCircleAdapter;
import com.dranonex.htyapp.app.ui.fragment.monitor.follow.MonitorFollowActivity;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.AllTopicData;
import com.dranonex.htyapp.modle.event.EventBrowe;
import com.dranonex.htyapp.modle.event.EventCollectionLists;
import com.dranonex.htyapp.modle.event.EventDetele;
import com.dranonex.htyapp.modle.event.EventInput;
import com.dranonex.htyapp.modle.event.EventMySendComment;
import com.dranonex.htyapp.modle.event.EventNetChange;
import com.dranonex.htyapp.modle.event.EventUpCommentDetails;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MonitorFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView,MonitorCircleAdapter.OnCommentClickListener,MonitorCircleAdapter.OnPraiseClickListener
        ,MonitorCircleAdapter.OnPickImageClickListener {
    /**
     * Created with the fragment, so it exists before attachView connects it to this view and
     * before initData sends the first request.
     */
    private HomePresenter presenter = new HomePresenter();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.monitor_ll_icon_follow)
    LinearLayout monitorFollow;//关注
    @BindView(R.id.monitor_ll_icon_popular)
    LinearLayout monitorPopular;//热门
    @BindView(R.id.monitor_ll_icon_carefully)
    LinearLayout monitorCarefully;//精选
    @BindView(R.id.iv_join)
    ImageView iv_join;//发帖

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private LodingDialog dialog;
    private MyHandler handler;
    private ApiService apiService;
    private MonitorCircleAdapter monitorCircleAdapter;
    /**
     * Row last opened in the details page; the browse event later bumps the scanned count of this
     * row.
     */
    private int mClickPosition = 0;//当前选中的position
    /**
     * Index of the item whose collect state was toggled. Both success callbacks look it up again
     * from mPraiseTopicId, since the list may be replaced before the reply arrives.
     */
    private int mPraisePosition;//当前选中的ZanPosition
    /**
     * Topic id of the latest collect toggle; a second tap before the first reply arrives
     * overwrites it.
     */
    private int mPraiseTopicId;
    /**
     * Accumulates every loaded page; the adapter is given this same list object, not a copy.
     */
    private AllTopicData allTopicData = new AllTopicData();//圈子集合

    private int pageNum = 1;//当前页数
    /**
     * Starts at 1, so a load-more before any page has arrived finds pageNum < pages false and only
     * shows the no-more-data toast.
     */
    private int pages = 1;//总页数
    private int pageSize = 20;//总每页总条数

    /**
     * Ids of topics the user has collected, refreshed on every reload and used to set each row's
     * collected flag.
     */
    private ArrayList<Integer> collectionIds = new ArrayList<>();
    @Override
    protected void attachView() {
        if (presenter!=null)
            presenter.attachView(this);
    }
    @Override
    protected void detachView() {
        if (presenter!=null)
            presenter.detachView();
        dialog.setNull();
    }
    public static MonitorFragment newInstance() {
        Bundle args = new Bundle();
        MonitorFragment fragment = new MonitorFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setFocusable(false);
    }
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mImmersionBar.titleBar(toolbar).keyboardEnable(false)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                    }
                }).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        // The returned Unbinder is kept so onDestroy can clear the bound views and listeners.
        unbinder = ButterKnife.bind(this, view);
        // initData and detachView both use dialog, so they rely on bindView having run first.
        dialog = new LodingDialog(getContext(), "正在加载");
    }
    @OnClick({R.id.monitor_ll_icon_follow,R.id.monitor_ll_icon_popular,R.id.monitor_ll_icon_carefully,R.id.iv_join,R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.monitor_ll_icon_follow://关注
                toFollow();
                break;
            case R.id.monitor_ll_icon_popular://热门
                toPopular();
                break;
            case R.id.monitor_ll_icon_carefully://精选
                toCarefully();
                break;
            case R.id.iv_join://发帖
                Intent joinIntent = new Intent(getContext(), InputCommunicaActivity.class);
                joinIntent.putExtra("sortId",0);
                joinIntent.putExtra("title","noTitle");
                startActivity(joinIntent);
                break;
            default:
                break;
        }
    }

    //精选===========精选
    private void toCarefully(){
        startActivity(new Intent(getContext(),CarefullyActivity.class));
    }
    //热门========热门
    private void toPopular(){
        // The same activity serves both the popular and the follow lists; the "type" extra picks
        // which one it shows.
        Intent intentr = new Intent(getContext(),MonitorFollowActivity.class);
        intentr.putExtra("type", "popular");
        startActivity(intentr);
    }
    //关注=====关注
    private void toFollow(){
        Intent intent = new Intent(getContext(),MonitorFollowActivity.class);
        intent.putExtra("type", "follow");
        startActivity(intent);
    }
    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Must exist before the first request, because both collected-id callbacks post their
        // follow-up message to it.
        handler = new MyHandler(this);
        dialog.show();
        // Collected ids are fetched before any topics so each row can be marked collected as soon
        // as it is shown.
        presenter.postAllMyCollecTopicIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        //初始化Adapter和数据源动态
        initAdapter();
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pages = 3 and pageNum = 2, pageNum becomes 3 and page 3 is requested; once
                // pageNum reaches 3, only the toast is shown.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postAllTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),pageNum,pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(),"暂无更多数据");
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                pageNum = 1;
                // Resetting pages to 1 blocks load-more until a fresh response sets the real page
                // count.
                pages = 1;
                presenter.postAllMyCollecTopicIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            }
        });
    }
    /**
     * Holds the fragment only weakly, so a pending message does not keep it alive; if the fragment
     * is gone, the message is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<MonitorFragment> weakReference;
        public MyHandler(MonitorFragment homeFragment) {
            weakReference = new WeakReference<>(homeFragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MonitorFragment homeFragment = weakReference.get();
            if (homeFragment!=null){
                switch (msg.what) {
                    // pageNum is read when the message is handled, so after a refresh has reset
                    // it, page 1 is the one requested.
                    case 1:
                        //获取-所有话题集合 →关注-热门-精选
                        homeFragment.presenter.postAllTopic(homeFragment.apiService, ApiConstants.getCurrentLanguage(),
                                Constants.getToken(),homeFragment.pageNum,homeFragment.pageSize);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    //1.获取-我的话题id集合 →关注-热门-精选
    @Override
    public void showMyTopicIdsFail(String msg) {
        // On failure the topic list still loads, with collectionIds left as the previous load
        // filled it; the spinner and refresh state are ended here, before that topic request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
    }
    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        // Clearing first makes the new answer replace the set rather than add to it.
        collectionIds.clear();
        collectionIds.addAll(data);
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
    }
    //2.获取-所有话题集合 →关注-热门-精选
    @Override
    public void showAllTopicFail(String msg) {
        // Undoes the increment made by onLoadmore so a retry asks for the same page, e.g. a failed
        // load of page 3 sets pageNum back to 2.
        if (pageNum > 1) pageNum--;
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
    @Override
    public void showAllTopicSuccess(AllTopicData myTopicData) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (myTopicData!=null&&myTopicData.getList().size()!=0){
            allTopicData.setPageNum(myTopicData.getPageNum());
            allTopicData.setPages(myTopicData.getPages());
            allTopicData.setPageSize(myTopicData.getPageSize());
            allTopicData.setTotal(myTopicData.getTotal());
            // pageNum is still the requested page here: page 1 replaces the list, and any later
            // page is appended to it.
            if (pageNum==1){
                allTopicData.setList(myTopicData.getList());
            }else {
                allTopicData.getList().addAll(myTopicData.getList());
            }
            // Walks the whole list, not only the new page, so every row's flag follows the current
            // collectionIds; a row counts as an image post when its img is non-null and non-empty.
            for (int i=0;i<allTopicData.getList().size();i++){
                if (allTopicData.getList().get(i).getImg()!=null&& !allTopicData.getList().get(i).getImg().equals("")) {
                    allTopicData.getList().get(i).setType("image");
                }else {
                    allTopicData.getList().get(i).setType("word");
                }
                if (collectionIds.contains(allTopicData.getList().get(i).getTopicId())){
                    allTopicData.getList().get(i).setCollectionIds("1");
                }else {
                    allTopicData.getList().get(i).setCollectionIds("0");
                }
            }
            // The server's page values overwrite the local counters that the load-more check uses.
            pages = myTopicData.getPages();
            pageNum = myTopicData.getPageNum();
            monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
            monitorCircleAdapter.notifyDataSetChanged();
        }else if (pageNum==1){
            // A null response or one with an empty list on the first page clears the held list.
            allTopicData.setList(null);
            monitorCircleAdapter.setFriendCircleBeans(null);
        }
    }
    /**
     * 网咯发生变化
     * @param eventNetChange
     */
    @Subscriber(tag = "event_network_on", mode = ThreadMode.MAIN)
    private void onEventNetWorkOnThread(EventNetChange eventNetChange) {
        // Scrolls back to the top and starts a refresh 300 ms later, which reruns the whole
        // two-step load.
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(300);
    }
    private void initAdapter() {
        // The adapter first receives whatever list allTopicData holds before any response, then
        // this fragment registers for comment, collect and image taps.
        monitorCircleAdapter = new MonitorCircleAdapter(getContext(),recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
        recyclerView.setAdapter(monitorCircleAdapter);
        monitorCircleAdapter.setOnCommentClickListener(this);
        monitorCircleAdapter.setOnPraiseClickListener(this);
        monitorCircleAdapter.setOnPickImageClickListener(this);
        monitorCircleAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while a refresh or load-more is running, so a position is not
                // read from a list that is about to be replaced.
                if (!refreshLayout.isRefreshing()&&!refreshLayout.isLoading()){
                    toCommunicationDetailsActivity(position);
                }
            }
            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
        monitorCircleAdapter.notifyDataSetChanged();
    }
    private void toCommunicationDetailsActivity(int position){
        // Stored so the browse event can find this row after the details page reports back.
        mClickPosition = position;
        Intent intent1 = new Intent(getContext(), CommunicationDetailsActivity.class);
        intent1.putExtra("topicId",allTopicData.getList().get(position).getTopicId());
        // The details page gets the collected ids and commentId -1 along with the topic id.
        intent1.putIntegerArrayListExtra("idsList",collectionIds);
        intent1.putExtra("commentId",-1);
        startActivity(intent1);
    }
    /**10、*************************************浏览数+1*****************************************/
    @Subscriber(tag = "event_browe", mode = ThreadMode.MAIN)
    private void onEventBrowenThread(EventBrowe eventBrowe) {
        // Assumes the list still has the row at mClickPosition, i.e. it has not been reloaded
        // since the details page was opened.
        allTopicData.getList().get(mClickPosition).setScannedCount(allTopicData.getList().get(mClickPosition).getScannedCount()+1);
        monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
        monitorCircleAdapter.notifyItemChanged(mClickPosition);
    }
    /**11、详情页返回，更新点赞数量和评论数量和评论列表*****************************************/
    @Subscriber(tag = "event_comment_details", mode = ThreadMode.MAIN)
    private void onEventCommentThread(EventUpCommentDetails eventUpCommentDetails) {
        // A change made in the details page is picked up by reloading everything after 300 ms, not
        // by patching a single row.
        refreshLayout.autoRefresh(300);
    }
    @Subscriber(tag = "event_detele", mode = ThreadMode.MAIN)
    private void onEventDeteleThread(EventDetele eventDetele) {
        refreshLayout.autoRefresh(300);
    }
    @Subscriber(tag = "event_my_send_comment", mode = ThreadMode.MAIN)
    private void onEventMySendCommentThread(EventMySendComment eventMySendComment) {
        refreshLayout.autoRefresh(300);
    }
    @Subscriber(tag = "event_collection_lists", mode = ThreadMode.MAIN)
    private void onEventCollectionThread(EventCollectionLists eventCollectionLists) {
        refreshLayout.autoRefresh(300);
    }
    /**12、输入内容后返回  滚动到0********************************************************/
    @Subscriber(tag = "event_input", mode = ThreadMode.MAIN)
    private void onEventInputThread(EventInput eventInput) {
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(300);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Status-bar settings are applied again each time the fragment is shown.
        if (!hidden) {
            if (mImmersionBar!=null)
                mImmersionBar.init();//状态栏
        }
    }
    @Override
    public void onCommentClick(int position) {
        if (!refreshLayout.isRefreshing()&&!refreshLayout.isLoading()){
            toCommunicationDetailsActivity(position);
        }
    }
    @Override
    public void onPraiseClick(int position) {
        // The topic id is kept for the add or cancel callback, which looks the row up again.
        mPraiseTopicId = allTopicData.getList().get(position).getTopicId();
        // A flag of "1" means the topic is already collected, so the tap cancels it; any other
        // value adds it.
        if (allTopicData.getList().get(position).getCollectionIds().equals("1")){
            presenter.postTopicCancelMyCollec(apiService,(long) allTopicData.getList().get(position).getTopicId(),
                    ApiConstants.getCurrentLanguage(), Constants.getToken());
        }else {
            presenter.postTopicAddMyCollec(apiService,(long) allTopicData.getList().get(position).getTopicId(),
                    ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }
    //1、话题添加我的收藏
    @Override
    public void showTopicAddMyCollecFail(String msg) {
        // String concatenation turns a null msg into the text "null" rather than throwing.
        T.showShortCenter(getContext(),""+msg);
    }
    @Override
    public void showTopicAddMyCollecSuccess() {
        //修改选中动态的当前选中状态
        if (!collectionIds.contains(mPraiseTopicId)){
            collectionIds.add(mPraiseTopicId);
        }
        // The row is looked up again by id because the list may have been reloaded since the tap;
        // if it is gone, only the id list and toast are updated.
        mPraisePosition = findTopicPosition(mPraiseTopicId);
        if (mPraisePosition >= 0) {
            allTopicData.getList().get(mPraisePosition).setCollectionIds("1");
            allTopicData.getList().get(mPraisePosition).setCollectionTimes(allTopicData.getList().get(mPraisePosition).getCollectionTimes()+1);
            monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
            monitorCircleAdapter.notifyDataSetChanged();
        }
        T.showShortCenter(getContext(),"收藏成功");
    }
    //2、话题取消我的收藏
    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        T.showShortCenter(getContext(),""+msg);
    }
    @Override
    public void showTopicCancelMyCollecSuccess() {
        //修改选中动态的当前选中状态
        if (collectionIds.contains(mPraiseTopicId)){
            // The cast selects remove(Object); with a plain int, remove(5) would drop the element
            // at index 5 instead of the id 5.
            collectionIds.remove((Integer)mPraiseTopicId);
        }
        mPraisePosition = findTopicPosition(mPraiseTopicId);
        if (mPraisePosition >= 0) {
            allTopicData.getList().get(mPraisePosition).setCollectionIds("0");
            // The count is only lowered while it is above zero, so it never goes negative.
            if (allTopicData.getList().get(mPraisePosition).getCollectionTimes()>0){
                allTopicData.getList().get(mPraisePosition).setCollectionTimes(allTopicData.getList().get(mPraisePosition).getCollectionTimes()-1);
            }
            monitorCircleAdapter.setFriendCircleBeans(allTopicData.getList());
            monitorCircleAdapter.notifyDataSetChanged();
        }
        T.showShortCenter(getContext(),"取消收藏");
    }
    /**
     * Linear search by topic id; returns -1 when the list is null or has no such topic.
     */
    private int findTopicPosition(int topicId) {
        if (allTopicData.getList() == null) return -1;
        for (int i = 0; i < allTopicData.getList().size(); i++) {
            if (allTopicData.getList().get(i).getTopicId() == topicId) return i;
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views and their click listeners once the fragment is destroyed.
        unbinder.unbind();
    }
    @Override
    public int getContentLayout() {
        return R.layout.fragment_monitor;
    }

    @Override
    public void onPickClick(int position) {
        if (!refreshLayout.isRefreshing()&&!refreshLayout.isLoading()){
            toCommunicationDetailsActivity(position);
        }
    }
}
