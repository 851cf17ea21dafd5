/*
 * Shows the user's praised comments in a paged pull-to-refresh list, where each row can be opened
 * in a details screen or have its praise toggled. Loading runs through MyHandler: a delayed
 * message asks the presenter for the user's collected topic ids, and either answer posts a second
 * message that requests the praise-list page held in pageNum. The presenter answers through the
 * show callbacks, which merge each page into myCommentBean and redraw the adapter. Refresh resets
 * paging, load more moves pageNum up toward pages, and a praise toggle keeps the clicked row in
 * prisePosition and isPrise until the server answers.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.subheart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyCommentBean;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Serves as the presenter's view and as the adapter's praise and delete listener. After each
 * change the adapter is handed myCommentBean's list again.
 */
public class MySubjectFragment_Prise extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView, MineSubject_CommentAdapter.OnPraiseClickListener, MineSubject_CommentAdapter.OnDeteleTopicListener {
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;


    private MineSubject_CommentAdapter adapter;
    private MyCommentBean myCommentBean;
    /**
     * Page last requested, starting at 1. Load more raises it before its request, and a failed
     * request lowers it again.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last successful answer. Load more stops once pageNum reaches it.
     */
    private int pages = 1;
    private int pageSize = 20;
    private LodingDialog dialog;
    private Handler mHandler;
    private ApiService apiService;
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * Ids of the user's collected topics, filled before the first list request and passed on to
     * the details screen.
     */
    private ArrayList<Integer> collectionIds;
    /**
     * The row index and the praise state that the latest click saw, read back when the toggle
     * request succeeds.
     */
    private int prisePosition;
    private boolean isPrise;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        // The delayed first request must not reach a detached presenter.
        mHandler.removeCallbacksAndMessages(null);
        dialog.setNull();
    }

    /**
     * Set by the first successful list answer and cleared in onResume. While it is set, initData
     * skips rebuilding the handler, service, bean and adapter.
     */
    private boolean isRequest = false;

    public static MySubjectFragment_Prise newInstance() {
        Bundle args = new Bundle();
        MySubjectFragment_Prise fragment = new MySubjectFragment_Prise();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mymine_sub;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        smartRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void initData() {
        if (!isRequest) {
            dialog.show();
            mHandler = new MyHandler(this);
            apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
            collectionIds = new ArrayList<>();
            collectionIds.clear();
            myCommentBean = new MyCommentBean();
            Message message = Message.obtain();
            message.what = 2;
            // The 300 ms delayed message starts a chain: it requests the collected topic ids
            // first, and the praise list is requested once that request answers (what 3), whether
            // the ids arrived or not.
            mHandler.sendMessageDelayed(message, 300);
            initAdapter();
        }


        // The listener is attached on every initData call, even when the initial load is skipped.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With pages 3 and pageNum 2, pageNum becomes 3 and page 3 is requested. At
                // pageNum 3 the layout just stops loading and a no-more-data toast shows.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postPriseList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    smartRefreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                // Resetting both to 1 makes showPriseListSuccess replace the list instead of
                // appending. It also keeps load more blocked until the answer brings the real page
                // count.
                pageNum = 1;
                pages = 1;
                presenter.postPriseList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });
    }

    private void initAdapter() {
        adapter = new MineSubject_CommentAdapter(getContext(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the fresh bean's list before any page arrives, and showPriseListSuccess
        // hands it the filled list later.
        adapter.setCommentDataBeans(myCommentBean.getList());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnPraiseClickListener(this);
        adapter.setOnDeteleClickListener(this);
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toCommunicationDetailsActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
    }

    private void toCommunicationDetailsActivity(int position) {
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        // The position indexes myCommentBean's list, which lines up with the adapter rows because
        // the adapter is only ever given that list.
        intent.putExtra("topicId", myCommentBean.getList().get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", myCommentBean.getList().get(position).getCommentId());
        startActivity(intent);
    }

    @Override
    public void showPriseListSuccess(MyCommentBean myCommentBeanT) {
        // Marks the data as loaded, so a repeated initData before the next onResume starts no new
        // request chain.
        isRequest = true;
        dialog.dismiss();
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
        // A null or empty answer leaves the current rows in place, after a refresh as well.
        if (myCommentBeanT != null && myCommentBeanT.getList().size() != 0) {
            myCommentBean.setPageNum(myCommentBeanT.getPageNum());
            myCommentBean.setPages(myCommentBeanT.getPages());
            myCommentBean.setPageSize(myCommentBeanT.getPageSize());
            myCommentBean.setTotal(myCommentBeanT.getTotal());
            // Page 1 replaces the list and later pages append. So a 20-row page 2 after a 20-row
            // page 1 gives 40 rows.
            if (pageNum == 1) {
                myCommentBean.setList(myCommentBeanT.getList());
            } else {
                myCommentBean.getList().addAll(myCommentBeanT.getList());
            }
            // The loop marks every row as praised, across the whole list and not only the new
            // page.
            for (int i = 0; i < myCommentBean.getList().size(); i++) {
                myCommentBean.getList().get(i).setPrise(1);
            }
            // Paging follows the server's numbers, so pageNum matches the page actually returned.
            pages = myCommentBeanT.getPages();
            pageNum = myCommentBeanT.getPageNum();
            adapter.setCommentDataBeans(myCommentBean.getList());
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void showPriseListFail(String message) {
        // Undoes the load-more increment, so the next load more asks for the same page again. Page
        // 1 is never lowered.
        if (pageNum > 1) pageNum--;
        dialog.dismiss();
        smartRefreshLayout.finishLoadmore();
        smartRefreshLayout.finishRefresh();
    }


    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        // The new ids replace any earlier set before the list request is queued.
        collectionIds.clear();
        collectionIds.addAll(data);
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    @Override
    public void showMyTopicIdsFail(String message) {
        // The list still loads without the ids, and the details screen then gets whatever
        // collectionIds already holds.
        Message msg = Message.obtain();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onPraiseClick(int praisePosition, int communityId, int commentId, int isPraise) {
        // Only the latest click is kept, so the success callback updates the row of the most
        // recent click.
        this.prisePosition = praisePosition;
        // isPraise 1 means the row is praised now, so type 2 is sent to withdraw the praise. Any
        // other value sends type 1 to praise it.
        if (isPraise == 1) {
            isPrise = true;
            presenter.postZanComment(apiService, (long) commentId, (long) communityId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 2);
        } else {
            isPrise = false;
            presenter.postZanComment(apiService, (long) commentId, (long) communityId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 1);
        }
    }

    @Override
    public void onDeteleClick(int communityId, int commentId) {

    }

    @Override
    public void showZanCommentSuccess() {
        // isPrise holds the state from before the click. True sets the row to not praised and
        // false sets it praised, then the list is redrawn and a toast confirms the change.
        if (isPrise) {
            myCommentBean.getList().get(prisePosition).setPrise(0);
            adapter.setCommentDataBeans(myCommentBean.getList());
            adapter.notifyDataSetChanged();
            T.showShort(getContext(), "取消点赞");
        } else {
            myCommentBean.getList().get(prisePosition).setPrise(1);
            adapter.setCommentDataBeans(myCommentBean.getList());
            adapter.notifyDataSetChanged();
            T.showShort(getContext(), "点赞成功");
        }
    }

    @Override
    public void showZanCommentFail(String message) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag on each resume lets the next initData call rebuild state and start the
        // load chain again.
        isRequest = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // what 2: load collected topic ids, what 3: load the praise list
    static class MyHandler extends Handler {
        /**
         * The weak reference lets a queued message outlive the fragment without keeping it in
         * memory. Once the fragment is collected, messages are ignored.
         */
        private WeakReference<MySubjectFragment_Prise> weakReference;

        public MyHandler(MySubjectFragment_Prise fragment) {
            weakReference = new WeakReference<MySubjectFragment_Prise>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MySubjectFragment_Prise fragment = weakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 2:
                        fragment.presenter.postAllMyCollecTopicIds(fragment.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 3:
                        // pageNum is read when the message is handled, so the request uses the
                        // page current at that moment, which is 1 for a fresh fragment.
                        fragment.presenter.postPriseList(fragment.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), fragment.pageNum, fragment.pageSize);
                        break;
                    default:
                        break;
                }
            }

        }
    }

}
