/*
 * Shows one paged list of circles, picked by the "type" intent extra: "follow" lists the circles
 * the user follows through MonCollectAdapter, and "popular" lists hot circles through
 * MonHotsAdapter along with the ids of the circles the user follows. Requests go out through
 * CommunicaPresenter. Its callbacks post numbered messages to MyHandler, which updates the lists
 * and adapters on the main thread. In popular mode a load takes two steps: first the ids of every
 * followed circle, then, through message 11, a page of hot circles. Follow and cancel clicks share
 * mHotsSortId and the isFollowPending flag, and paging state lives in pageNum and pages.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.follow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.commu.CommunicationActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.HotsData;
import com.dranonex.htyapp.modle.bean.MyCollectionData;
import com.dranonex.htyapp.modle.event.EventInput;
import com.dranonex.htyapp.utils.RecyclerViewDivider;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @ Describe:  我的关注  或者热门圈子
 */
public class MonitorFollowActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Given this view in attachView and released in detachView; every request in this class goes
     * through it.
     */
    private CommunicaPresenter presenter=new CommunicaPresenter();
    private MonHotsAdapter adapter; //热门圈子
    private MonCollectAdapter collectAdapter;  //我的关注
    /**
     * pageNum is the page last asked for and pages is the page count the server reported;
     * load-more only asks for another page while pageNum < pages. Both start at 1, so load-more
     * only shows the no-more-data toast until a reply sets pages.
     */
    private int pageNum=1;
    private int pages=1;
    /**
     * Fixed page size sent with every list request.
     */
    private int pageSize=20;
    /**
     * Created in initData; onDestroy drops every message still queued on it.
     */
    private Handler mHandler;
    private ApiService apiService;
    /**
     * mHotsSortId records the circle of the latest follow click. The success cases in MyHandler
     * look its row up again (mPos), as a reload may have moved it. A second click is ignored
     * while isFollowPending, until the first reply arrives.
     */
    private int mHotsSortId;
    private int mPos;
    private boolean isFollowPending = false;
    private LodingDialog dialog;
    private HotsData hotsData; //热门圈子
    private MyCollectionData myCollectionData; //我的关注

    String type; //数据类型
    /**
     * Follow mode: ids of the listed circles, rebuilt from the whole loaded list on each reply and
     * handed to MonCollectAdapter.
     */
    private ArrayList<Integer> mMycollectiionIds;
    /**
     * Popular mode: ids of every followed circle. showMyIdsSuccess fills it in place, so the list
     * object given to MonHotsAdapter in initAdapterHots stays the one that changes.
     */
    private ArrayList<Integer> mycollectiionIds;
    /**
     * Ids cancelled on this screen: MyHandler adds an id on a cancel and removes it on a
     * re-follow, and onRefresh clears it.
     */
    private ArrayList<Integer> mycollectiionIdsDetele;


    @Override
    protected void attachView() {
        if (presenter!=null){
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter!=null){
            presenter.detachView();
        }
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_monitor_follow;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        // initData, detachView and every presenter callback use this dialog, so it has to exist
        // before any of them runs.
        dialog=new LodingDialog(this,"正在加载");
    }

    @Override
    public void initData() {
        dialog.show();
        mHandler=new MyHandler(MonitorFollowActivity.this);
        apiService= RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The mode string. Only "follow" and "popular" set up an adapter, and every later branch
        // tests against these two values.
        type=getIntent().getStringExtra("type");
        mMycollectiionIds=new ArrayList<>();  //保存我的关注的id集合
        mycollectiionIds=new ArrayList<>();  //保存全部收藏的id集合
        mycollectiionIdsDetele=new ArrayList<>(); //点击取消收藏的id集合
        if (type.equals("follow")){//我的关注
            tv_title.setText("我的关注");
            myCollectionData=new MyCollectionData();
            initAdapterCollet();
        }else if (type.equals("popular")){
            tv_title.setText("热门圈子");
            hotsData= new HotsData();
            initAdapterHots();
        }
        // The first load does not start here; MyHandler case 10 runs it after 300 ms.
        Message message=Message.obtain();
        message.what=10;
        mHandler.sendMessageDelayed(message,300);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 3 and pageNum 2, pageNum becomes 3 and page 3 is asked for;
                // a failure callback steps it back to 2.
                if (pageNum<pages){
                    pageNum++;
                    if (type.equals("follow")){//我的关注
                        presenter.postMyCollec(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),pageNum,pageSize);
                    }else if (type.equals("popular")){//热门圈子
                        presenter.postHotsCircle(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),pageNum,pageSize);
                    }
                }else {
                    refreshLayout.finishLoadmore();
                    T.showShort(MonitorFollowActivity.this,"暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                // A refresh restarts at page 1, and pages goes back to 1 until the reply gives the
                // new count.
                pageNum=1;
                pages=1;
                if (type.equals("follow")){//我的关注
                    mMycollectiionIds.clear();
                    presenter.postMyCollec(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),pageNum,pageSize);
                }else if (type.equals("popular")){//热门圈子
                    // Popular mode clears both id lists and fetches the followed ids again, so the
                    // hot list comes back through message 11 checked against fresh ids.
                    mycollectiionIdsDetele.clear();
                    mycollectiionIds.clear();
                        presenter.postAllMyCollecIds(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken());//先查询我的收藏
                }
            }
        });
    }


    //我的关注adapter
    private void initAdapterCollet() {
        // The adapter gets the list as it is at construction; each later reply passes the current
        // list through setData.
        collectAdapter=new MonCollectAdapter(this,myCollectionData.getList(),type,mMycollectiionIds);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(collectAdapter);
        collectAdapter.setOnFollowItenClickListener(new MonCollectAdapter.OnFollowItemClickListener() {
            @Override
            public void onItemFollowClick(String name, int pos, int sortId, int join) {
                // A click while a request is pending is dropped. Only join 0 (follow) or 1
                // (cancel) sends a request and sets the flag; any other join value leaves the flag
                // false and sends nothing.
                if (isFollowPending) return;
                isFollowPending = join == 0 || join == 1;
                mHotsSortId=sortId;
                if (join==0){
                    presenter.postAddFollow(apiService, (long) sortId, ApiConstants.getCurrentLanguage(),Constants.getToken());
                }else if (join==1){//取消关注
                    presenter.postCancelFollow(apiService,(long) sortId,ApiConstants.getCurrentLanguage(),Constants.getToken());
                }
            }
        });
        // The divider colour is transparent, so it shows only as a gap between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,14, ContextCompat.getColor(this,R.color.transparent)));
        collectAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(MonitorFollowActivity.this, CommunicationActivity.class);
                // The row goes as a Serializable extra, so the list item type must implement
                // Serializable or the cast throws; "type" passes on which mode opened the screen.
                intent.putExtra("sortId",myCollectionData.getList().get(position).getSortId());
                intent.putExtra("data",(Serializable) myCollectionData.getList().get(position));
                intent.putExtra("type", "follow");
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        collectAdapter.notifyDataSetChanged();
    }

    //热门圈子adapter
    private void initAdapterHots() {
        // Same set-up as initAdapterCollet, but with MonHotsAdapter, hotsData and the followed-id
        // list.
        adapter=new MonHotsAdapter(this,hotsData.getList(),type,mycollectiionIds);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnFollowItenClickListener(new MonHotsAdapter.OnFollowItemClickListener() {
            @Override
            public void onItemFollowClick(String name, int pos, int sortId, int join) {
                // Same click guard as in follow mode: one request at a time, and only join 0 or 1
                // sends one.
                if (isFollowPending) return;
                isFollowPending = join == 0 || join == 1;
                mHotsSortId=sortId;
                if (join==0){
                    presenter.postAddFollow(apiService, (long) sortId, ApiConstants.getCurrentLanguage(),Constants.getToken());
                }else if (join==1){//取消收藏
                    presenter.postCancelFollow(apiService,(long) sortId,ApiConstants.getCurrentLanguage(),Constants.getToken());
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,14, ContextCompat.getColor(this,R.color.transparent)));
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(MonitorFollowActivity.this, CommunicationActivity.class);
                // Same hand-off as in follow mode, taking the row from hotsData and passing
                // "popular" as the type.
                intent.putExtra("sortId",hotsData.getList().get(position).getSortId());
                intent.putExtra("data",(Serializable) hotsData.getList().get(position));
                intent.putExtra("type", "popular");
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        adapter.notifyDataSetChanged();
    }
    /**
     * 关注添加  刷新数据
     */
    @Override
    public void showAddFollowFail(String errorMsg) {
        // Each follow or cancel callback clears the pending flag first, so the next click is
        // accepted, and then leaves all list changes to MyHandler through messages 1 to 4.
        isFollowPending = false;
        dialog.dismiss();
        Message message=Message.obtain();
        message.what=2;
        mHandler.sendMessage(message);
    }

    @Override
    public void showAddFollowSuccess() {
        isFollowPending = false;
        dialog.dismiss();
        Message message=Message.obtain();
        message.what=1;
        mHandler.sendMessage(message);
    }

    @Override
    public void showCancelFollowFail(String errorMsg) {
        isFollowPending = false;
        dialog.dismiss();
        Message message=Message.obtain();
        message.what=4;
        mHandler.sendMessage(message);
    }

    @Override
    public void showCancelFollowSuccess() {
        isFollowPending = false;
        dialog.dismiss();
        Message message=Message.obtain();
        message.what=3;
        mHandler.sendMessage(message);
    }

    /**
     * 绑定刷新
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_input")
    private void onEventInputThread(EventInput eventInput) {
        // autoRefresh starts the layout's refresh after 300 ms, which calls onRefresh and reloads
        // from page 1.
        refreshLayout.autoRefresh(300);
    }

    @Override
    public void showMyidsFail(String errorMsg) {
        // When the ids request fails, the hot circles are not requested at all.
        dialog.dismiss();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMyIdsSuccess(ArrayList<Integer> data) {
        dialog.dismiss();
        // The ids are added, not swapped for a new list: onRefresh clears the list before this
        // request, and the list object stays the one MonHotsAdapter received. Message 11 then asks
        // for the hot circles.
        mycollectiionIds.addAll(data);
        Message message=Message.obtain();
        message.what=11;
        mHandler.sendMessage(message);
    }

    @Override
    public void showHotsCircleFail(String errorMsg) {
        dialog.dismiss();
        // Undoes the load-more increment so the same page is asked for next time; page 1 stays at
        // 1.
        if (pageNum>1){
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showHotsCircleSuccess(HotsData data) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A null or empty reply clears the list on page 1; on load-more the loaded rows stay.
        if (data!=null&&data.getList().size()!=0){
            hotsData.setPageNum(data.getPageNum());
            hotsData.setPages(data.getPages());
            hotsData.setPageSize(data.getPageSize());
            hotsData.setTotal(data.getTotal());
            if (pageNum==1){
                hotsData.setList(data.getList());
            }else {
                hotsData.getList().addAll(data.getList());
            }
            // Paging follows the server. Example: a reply with pageNum 1 and pages 4 allows three
            // more load-more requests.
            pages=data.getPages();
            pageNum=data.getPageNum();
            adapter.setData(hotsData.getList());
            adapter.notifyDataSetChanged();
        }else {
            if (pageNum==1){
                hotsData.setList(null);
            }
            adapter.setData(hotsData.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMyCollecFail(String errorMsg) {
        dialog.dismiss();
        if (pageNum>1){
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showMyCollecSuccess(MyCollectionData data) {
        dialog.dismiss();
        // The ids are rebuilt from the whole loaded list on every reply, not just the new page.
        // Example: 20 rows from page 1 plus 5 from page 2 give 25 ids after the second reply.
        mMycollectiionIds.clear();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (data!=null&&data.getList().size()!=0){
            myCollectionData.setPageNum(data.getPageNum());
            myCollectionData.setPages(data.getPages());
            myCollectionData.setPageSize(data.getPageSize());
            myCollectionData.setTotal(data.getTotal());
            if (pageNum==1){
                myCollectionData.setList(data.getList());
            }else {
                myCollectionData.getList().addAll(data.getList());
            }
            for (int i=0;i<myCollectionData.getList().size();i++){
                mMycollectiionIds.add(myCollectionData.getList().get(i).getSortId());//保存我的收藏id
            }
            pages=data.getPages();
            pageNum=data.getPageNum();
            collectAdapter.setData(myCollectionData.getList());
            collectAdapter.notifyDataSetChanged();
        }else {
            // An empty page 1 sets the list to null and leaves no ids; an empty later page keeps
            // the loaded rows and rebuilds their ids.
            if (pageNum==1){
                myCollectionData.setList(null);
            }else {
                for (int i=0;i<myCollectionData.getList().size();i++){
                    mMycollectiionIds.add(myCollectionData.getList().get(i).getSortId());//保存我的收藏id
                }
            }
            collectAdapter.setData(myCollectionData.getList());
            collectAdapter.notifyDataSetChanged();
        }
    }

    /** The row that shows circle mHotsSortId now, or -1 once a reload has dropped it. */
    private int findFollowPosition() {
        // A linear search. Any type other than "follow" searches the hot list, and a null list
        // gives -1.
        if (type.equals("follow")) {
            for (int i = 0; myCollectionData.getList() != null && i < myCollectionData.getList().size(); i++) {
                if (myCollectionData.getList().get(i).getSortId() == mHotsSortId) return i;
            }
        } else {
            for (int i = 0; hotsData.getList() != null && i < hotsData.getList().size(); i++) {
                if (hotsData.getList().get(i).getSortId() == mHotsSortId) return i;
            }
        }
        return -1;
    }

    /**
     * Static, with a WeakReference, so queued messages do not hold on to the activity; a message
     * that arrives after the activity has been collected is dropped.
     */
    static class MyHandler extends Handler{
        private WeakReference<MonitorFollowActivity> weakReference;
        public MyHandler(MonitorFollowActivity activity){
            weakReference=new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MonitorFollowActivity activity=weakReference.get();
            if (activity==null){
                return;
            }
            switch (msg.what){
                case 1: //关注
                    // Follow success. In follow mode the row's join goes up by one (0 becomes 1)
                    // and its id is marked as followed; in popular mode its join count goes up by
                    // one. If the row is gone nothing changes, but the toast still shows.
                    activity.mPos = activity.findFollowPosition();
                    if (activity.type.equals("follow") && activity.mPos >= 0){
                        if (!activity.mMycollectiionIds.contains(activity.mHotsSortId)){
                            activity.mMycollectiionIds.add(activity.mHotsSortId);
                        }
                        if (activity.mycollectiionIdsDetele.contains(activity.mHotsSortId)){
                            activity.mycollectiionIdsDetele.remove((Integer)activity.mHotsSortId);
                        }
                        activity.myCollectionData.getList().get(activity.mPos).setJoin(activity.myCollectionData.getList().get(activity.mPos).getJoin()+1);
                        activity.collectAdapter.setData(activity.myCollectionData.getList());
                        activity.collectAdapter.setIds(activity.mMycollectiionIds);
                        activity.collectAdapter.notifyDataSetChanged();
                    }else if (activity.type.equals("popular") && activity.mPos >= 0){
                        if (!activity.mycollectiionIds.contains(activity.mHotsSortId)){
                            activity.mycollectiionIds.add(activity.mHotsSortId);
                        }
                        if (activity.mycollectiionIdsDetele.contains(activity.mHotsSortId)){
                            activity.mycollectiionIdsDetele.remove((Integer)activity.mHotsSortId);
                        }
                        activity.hotsData.getList().get(activity.mPos).setJoinCount(activity.hotsData.getList().get(activity.mPos).getJoinCount()+1);
                        activity.adapter.setData(activity.hotsData.getList());
                        activity.adapter.setIds(activity.mycollectiionIds);
                        activity.adapter.notifyDataSetChanged();
                    }
                    T.showShortCenter(activity,"关注成功");
                    break;
                case 2://关注失败
                    T.showShortCenter(activity,"关注失败");
                    break;
                case 3://取消关注
                    // Cancel success. In follow mode the row is removed from the list; in popular
                    // mode the id moves from mycollectiionIds to mycollectiionIdsDetele and the
                    // join count goes down by one.
                    activity.mPos = activity.findFollowPosition();
                    if (activity.type.equals("follow") && activity.mPos >= 0){
                        activity.myCollectionData.getList().remove(activity.mPos);
                        activity.collectAdapter.setData(activity.myCollectionData.getList());
                        activity.collectAdapter.notifyDataSetChanged();
                    }else if (activity.type.equals("popular") && activity.mPos >= 0){
                        if(activity.mycollectiionIds.contains(activity.mHotsSortId)){
                            activity.mycollectiionIds.remove((Integer)activity.mHotsSortId);
                        }
                        if (!activity.mycollectiionIdsDetele.contains(activity.mHotsSortId)){
                            activity.mycollectiionIdsDetele.add(activity.mHotsSortId);
                        }
                        // Guarded so the count never drops below 0. Example: a count of 0 stays 0,
                        // while the ids still update below.
                        if (activity.hotsData.getList().get(activity.mPos).getJoinCount()>0){
                            activity.hotsData.getList().get(activity.mPos).setJoinCount(activity.hotsData.getList().get(activity.mPos).getJoinCount()-1);
                            activity.adapter.setData(activity.hotsData.getList());
                        }
                        activity.adapter.setIds(activity.mycollectiionIds);
                        activity.adapter.notifyDataSetChanged();
                    }
                    T.showShortCenter(activity,"取消成功");
                    break;
                case 4://取消失败
                    T.showShortCenter(activity,"取消失败");
                    break;
                // The first load, sent from initData after a 300 ms delay. Follow mode asks for
                // the collection page at once; popular mode first asks for the followed ids.
                case 10: //我的收藏请求
                    if (activity.type.equals("follow")){//我的关注
                        activity.mMycollectiionIds.clear();
                        activity.presenter.postMyCollec(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),activity.pageNum,activity.pageSize);
                    }else if (activity.type.equals("popular")){//热门圈子
                        activity.presenter.postAllMyCollecIds(activity.apiService,ApiConstants.getCurrentLanguage(),Constants.getToken());//先查询我的收藏
                    }
                    break;
                case 11: //收藏id已取得，请求热门圈子
                    // Both senders of message 11 start from page 1 with pages at 1, so this
                    // fetches the first hot page.
                    activity.presenter.postHotsCircle(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),activity.pageNum,activity.pageSize);
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message, including the delayed first load, so none of them runs
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        finish();
    }
}
