/*
 * Shows a paged list of topic comments fetched with the current token, with pull to refresh and
 * load more, and opens a topic's details screen on tap. initData builds the adapter over a shared
 * MineTopicCommentBean and asks the presenter for page 1. It also posts a delayed message, and the
 * handler for that message requests the collected topic ids. The presenter replies through the
 * CommunicaContract.mView callbacks. On success the fragment merges pages into the shared bean,
 * flags each item and toggles the empty view. On failure it steps the page counter back. Each tap
 * passes the collected ids on to the details screen.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.dranonex.htyapp.modle.bean.MineTopicCommentBean;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyCommentFragment extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Built together with the fragment, so attachView and detachView always find it non-null;
     * every request in this class goes through this instance.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * pageNum is the page last requested or loaded, and pages is the total from the last
     * successful reply; load more asks for a further page only while pageNum is below pages.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    private MineCommentAdapter adapter;
    /**
     * Holds the merged list the adapter shows; each successful reply copies its paging fields here
     * and replaces or extends its page list.
     */
    private MineTopicCommentBean mineTopicCommentBeans;
    private ApiService apiService;
    private LodingDialog dialog;
    private Handler mHandler;
    /**
     * Filled only by showMyTopicIdsSuccess, so a tap before that reply passes an empty list to the
     * details screen.
     */
    private ArrayList<Integer> collectionIds;

    @Override
    protected void attachView() {
        if (presenter != null) presenter.attachView(this);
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

    public static MyCommentFragment newInstance() {
        Bundle args = new Bundle();
        MyCommentFragment fragment = new MyCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // initData, detachView and every callback use this dialog, so it has to exist before any
        // of them run.
        dialog = new LodingDialog(getContext(),"正在加载");
    }

    @Override
    public void initData() {
        dialog.show();
        // The list and handler are created before the delayed message is posted, so the handler
        // and the ids callback never see them null.
        collectionIds = new ArrayList<>();
        mHandler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        mineTopicCommentBeans = new MineTopicCommentBean();
        // What code 1 is the only one MyHandler acts on; 300 ms later it starts the collected-ids
        // request, which runs apart from the list request below.
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessageDelayed(message, 300);
        // Must follow the creation of mineTopicCommentBeans, because the adapter is handed that
        // bean's page list.
        initAdapter();
        // First request: page 1 with 20 items per page.
        presenter.postMineTopicCommentList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 3, pulls at pageNum 1 and 2 request pages 2 and 3; at 3 the
                // pull only ends and shows a short toast. The increment happens before the reply,
                // and showMineTopicCommentFail undoes it.
                if (pageNum < pages) {
                    pageNum = pageNum + 1;
                    presenter.postMineTopicCommentList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                // Setting pages back to 1 blocks load more until the page-1 reply supplies the
                // real total.
                pageNum = 1;
                pages = 1;
                presenter.postMineTopicCommentList(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });

    }

    private void initAdapter() {
        adapter = new MineCommentAdapter(getContext(), recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The bean is fresh here, so the adapter starts with whatever page list a new
        // MineTopicCommentBean holds; each success sets the list again.
        adapter.setFriendCircleBeans(mineTopicCommentBeans.getPage());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                toCommunicationDetailsActivity(postion);
            }

            @Override
            public void onLongItemClick(View view, int postion) {

            }
        });
    }

    /**
     * The position indexes the bean's page list directly, so it relies on the adapter showing that
     * same list in the same order.
     */
    private void toCommunicationDetailsActivity(int postion) {
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        intent.putExtra("topicId", mineTopicCommentBeans.getPage().get(postion).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", (int) -1);
        startActivity(intent);
    }


    @Override
    public void showMyTopicIdsFail(String msg) {
        // The dialog is closed but collectionIds keeps what it held before.
        dialog.dismiss();
    }

    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> list) {
        // Clearing first makes a repeated reply replace the earlier ids instead of adding to them.
        collectionIds.clear();
        collectionIds.addAll(list);
    }

    @Override
    public void showMineTopicCommentFail(String msg) {
        // Undoes the load-more increment so the next pull asks for the same page again; page 1
        // never drops below 1.
        if (pageNum > 1) pageNum--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
    }

    @Override
    public void showMineTopicCommentSuccess(MineTopicCommentBean bean) {
        // One callback serves both refresh and load more, so both spinners are ended whichever
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
        // A null bean is checked first, so getPage is not called on it. A null or empty first page
        // clears the whole list; a later one keeps it. Either leaves pageNum and pages unchanged.
        if (bean == null || bean.getPage().size() == 0) {
            if (pageNum == 1) mineTopicCommentBeans.setPage(null);
            adapter.notifyDataSetChanged();
        } else {
            // Paging fields are copied only from a non-empty reply.
            mineTopicCommentBeans.setPageNum(bean.getPageNum());
            mineTopicCommentBeans.setPages(bean.getPages());
            mineTopicCommentBeans.setPageSize(bean.getPageSize());
            mineTopicCommentBeans.setCount(bean.getCount());
            // A page-1 reply replaces the whole list; any later page is appended after the rows
            // already shown.
            if (pageNum == 1) {
                mineTopicCommentBeans.setPage(bean.getPage());
            } else {
                mineTopicCommentBeans.getPage().addAll(bean.getPage());
            }
            // Every item in the merged list is re-flagged, old rows as well as new. firstStatus 2
            // gives flag 2; otherwise a non-null, non-empty topicContent gives 3; anything else
            // gives 1. Example: firstStatus 1 with content "abc" gives 3, and firstStatus 2 gives
            // 2 whatever the content.
            for (int i = 0; i < mineTopicCommentBeans.getPage().size(); i++) {
                if (mineTopicCommentBeans.getPage().get(i).getFirstStatus()==2){
                    mineTopicCommentBeans.getPage().get(i).setFlag(2);
                }else if (mineTopicCommentBeans.getPage().get(i).getTopicContent()!=null && !mineTopicCommentBeans.getPage().get(i).getTopicContent().equals("")) {
                    mineTopicCommentBeans.getPage().get(i).setFlag(3);
                }else{
                    mineTopicCommentBeans.getPage().get(i).setFlag(1);
                }
            }
            // Taking both counters from the reply keeps the next load-more check in step with the
            // server's paging.
            pages = bean.getPages();
            pageNum = bean.getPageNum();
            // The adapter receives the same list object the bean holds, so later appends go into
            // the list it displays.
            adapter.setFriendCircleBeans(mineTopicCommentBeans.getPage());
            adapter.notifyDataSetChanged();
        }
        // Runs after both branches, so the empty view always follows the list as it stands after
        // this reply.
        initNoticeUI();
    }


    /**
     * A null or empty list swaps the whole refresh layout out for rl_empty; any row brings the
     * list back and hides rl_empty.
     */
    private void initNoticeUI() {
        if (mineTopicCommentBeans.getPage() == null || mineTopicCommentBeans.getPage().size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_comment;
    }


    /**
     * Static and holding the fragment through a weak reference, so a queued message keeps no
     * strong link to it; a message that arrives after the fragment is collected is dropped.
     */
    static class MyHandler extends Handler {

        private WeakReference<MyCommentFragment> weakReference;

        public MyHandler(MyCommentFragment myCommentFragment) {
            weakReference = new WeakReference<>(myCommentFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final MyCommentFragment fragment = weakReference.get();
            if (fragment != null) {
                if (msg.what == 1) {
                    // Reads the fragment's presenter and apiService, both of which initData sets
                    // before the message is posted.
                    fragment.presenter.postAllMyCollecTopicIds(fragment.apiService, ApiConstants.getCurrentLanguage(),
                            Constants.getToken());
                }
            }
        }
    }
}
