/*
 * Shows notices fetched with the current token as a paged list with pull to refresh and load more.
 * initData builds the adapter over a shared MineNoticeBean and asks the presenter for page 1. The
 * presenter replies through showMineNoticeSuccess, which replaces or extends the bean's page list
 * and updates the page counters, or through showMineNoticeFail, which steps the counter back.
 * bindView binds the views with ButterKnife and onDestroy releases that binding.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.notice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseFragment;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MineNoticeBean;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;

public class MyNewsFragment extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built together with the fragment, so attachView and detachView always find it non-null;
     * every notice request goes through it.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * pageNum is the page last requested or loaded, and pages is the total from the last reply;
     * together they decide whether load more sends a request.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    private MineNoticeAdapter adapter;
    /**
     * Holds the list the adapter shows; replies copy their paging fields here and replace or
     * extend its page list.
     */
    private MineNoticeBean mineNoticeBean;
    private ApiService apiService;
    private Handler mHandler;
    private LodingDialog dialog;
    /**
     * Kept from bindView so that onDestroy can release the same view binding.
     */
    private Unbinder unbinder;

    @Override
    protected void attachView() {
        if (presenter != null) presenter.attachView(this);
    }


    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    public static MyNewsFragment newInstance() {
        Bundle args = new Bundle();
        MyNewsFragment fragment = new MyNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        // refreshLayout and recyclerView stay null until this bind runs, and initData needs both
        // of them.
        unbinder = ButterKnife.bind(this, v);
        dialog = new LodingDialog(getContext(), "正在加载");
    }

    @Override
    public void initData() {
        dialog.show();
        mHandler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        mineNoticeBean = new MineNoticeBean();
        initAdapter();
        // First request: page 1 with 20 items per page.
        presenter.postMineNotice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 2, a pull at pageNum 1 requests page 2; at 2 the pull only
                // ends and shows a short toast. The early increment is undone by
                // showMineNoticeFail.
                if (pageNum < pages) {
                    pageNum = pageNum + 1;
                    presenter.postMineNotice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dialog.show();
                pageNum = 1;
                // Setting pages back to 1 blocks load more until the page-1 reply supplies the
                // real total.
                pages = 1;
                presenter.postMineNotice(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });
    }

    private void initAdapter() {
        adapter = new MineNoticeAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts the adapter on the fresh bean's page list; each successful reply sets the list
        // again.
        adapter.setFriendCircleBeans(mineNoticeBean.getPage());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onLongItemClick(View view, int postion) {

            }
        });
    }

    @Override
    public void showMineNoticeSuccess(MineNoticeBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
        // A null or empty reply clears the list on any page, load-more pages included. The page
        // counters are left as they were.
        if (bean == null || bean.getPage().size() == 0) {
            mineNoticeBean.setPage(null);
            adapter.notifyDataSetChanged();
        } else {
            mineNoticeBean.setPageNum(bean.getPageNum());
            mineNoticeBean.setPages(bean.getPages());
            mineNoticeBean.setPageSize(bean.getPageSize());
            mineNoticeBean.setCount(bean.getCount());
            // pageNum still holds the requested page here. Page 1 or a cleared list is replaced,
            // and later pages append to it.
            if (pageNum == 1 || mineNoticeBean.getPage() == null) {
                mineNoticeBean.setPage(bean.getPage());
            } else {
                mineNoticeBean.getPage().addAll(bean.getPage());
            }
            // Both counters come from the reply so the next load-more check matches the server's
            // paging.
            pages = bean.getPages();
            pageNum = bean.getPageNum();
            adapter.setFriendCircleBeans(mineNoticeBean.getPage());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showMineNoticeFail(String msg) {
        // Undoes the load-more increment so the next pull retries the same page; page 1 is left
        // alone.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        // Both spinners are ended because this callback serves both refresh and load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        dialog.dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in bindView, which nulls the bound view fields.
        unbinder.unbind();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_news;
    }


    /**
     * Holds the fragment through a weak reference, so a queued message keeps no strong link to it.
     */
    static class MyHandler extends Handler {

        private WeakReference<MyNewsFragment> weakReference;

        public MyHandler(MyNewsFragment myNewsFragment) {
            weakReference = new WeakReference<>(myNewsFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            final MyNewsFragment fragment = weakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    default:
                        break;
                }
            }
        }
    }
}
