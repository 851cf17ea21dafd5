/*
 * Shows the user's comments as a paged, refreshable list with a delete action on each row. On
 * first setup it waits 300 ms, asks the presenter for collected topic ids, and then loads page
 * one. Presenter replies arrive through the contract's show methods, and some are forwarded as
 * handler messages. The paging counters and the merged list in myCommentBean are shared by
 * pull-to-refresh, load-more and the result callbacks. Deleting stores the tapped position, asks
 * for confirmation and sends the request; on success it removes that position from the list.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.subheart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyCommentBean;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MySubjectFragment_Comment extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView,MineSubject_CommentAdapter.OnPraiseClickListener,MineSubject_CommentAdapter.OnDeteleTopicListener{

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private MineSubject_CommentAdapter adapter;

    private LodingDialog dialog;
    /**
     * pageNum is the page last requested or confirmed, and pages is the total the server reported.
     * Load-more only asks for another page while pageNum is below pages.
     */
    private int pageNum = 1;
    private int pages = 1;
    /**
     * Page size sent with every list request.
     */
    private int pageSize = 20;
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * Guards the one-time setup in initData. It is set true after a successful list load and
     * cleared again in onResume.
     */
    private boolean isRequest = false;
    private Handler mHandler;
    private ApiService apiService;
    /**
     * Filled from the collected-topic-id reply and passed to the details screen.
     */
    private ArrayList<Integer> collectionIds;

    /**
     * Holds the merged comment list: page one replaces its list, later pages are appended, and the
     * adapter is pointed at its list after each change.
     */
    private MyCommentBean myCommentBean;

    @Override
    protected void attachView() {
        if (presenter != null){
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null){
            presenter.detachView();
        }
        // The delayed first request must not reach a detached presenter.
        mHandler.removeCallbacksAndMessages(null);
        dialog.setNull();
    }

    public static MySubjectFragment_Comment newInstance() {
        Bundle args = new Bundle();
        MySubjectFragment_Comment fragment = new MySubjectFragment_Comment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mymine_sub;
    }

    @Override
    public void bindView(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Created here, before initData, because initData shows it right away.
        dialog = new LodingDialog(getContext(),"正在加载");
    }

    @Override
    public void initData() {
        // The setup below runs only while isRequest is false; the refresh listener after this
        // block is set on every call.
        if (!isRequest){
            dialog.show();

            mHandler = new MyHandler(this);

            apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

            collectionIds = new ArrayList<>();
            collectionIds.clear();

            myCommentBean = new MyCommentBean();

            // Startup chain: message 2 (after 300 ms) fetches the collected topic ids, and their
            // reply (success or failure) posts message 3, which loads the current comment page.
            // This way collectionIds is filled before the first list arrives.
            Message message = Message.obtain();
            message.what = 2;
            mHandler.sendMessageDelayed(message,300);

            // Delete confirmation: choice 0 deletes the comment at detelePosition, and choice 1
            // just closes the dialog.
            confirmDialog = new ConfirmDialog(getContext(), new ConfirmDialog.Callback() {
                @Override
                public void callback(int position) {
                    confirmDialog.dismiss();
                    switch (position) {
                        case 0:
                            //确认删除这条动态
                            dialog.show();
                            // The comment id is read from the shared list when the user confirms,
                            // using the position stored by onDeteleClick.
                            presenter.postDeteleComment(apiService,
                                    (long) myCommentBean.getList().get(detelePosition).getCommentId(),
                                    ApiConstants.getCurrentLanguage(),Constants.getToken());
                            break;
                        case 1://取消
                            break;
                        default:
                            break;
                    }
                }
            });

            initAdapter();
        }

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Example: with pages 3 and pageNum 1, page 2 is requested. At pageNum 3 no
                // request is sent; the footer closes and a toast is shown.
                if (pageNum < pages){
                    pageNum++;
                    presenter.postCommentList(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),pageNum,pageSize);
                }else{
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(),"暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dialog.show();
                // Resetting both counters makes the next successful reply count as page one, so it
                // replaces the list.
                pageNum = 1;
                pages = 1;
                presenter.postCommentList(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),pageNum,pageSize);
            }
        });
    }

    private void initAdapter() {
        // true puts the adapter in delete mode, so this list never calls the praise callback
        // below.
        adapter = new MineSubject_CommentAdapter(getContext(),true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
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

    /**
     * Opens the details screen for the tapped row with its topic id, its comment id and the
     * collected topic ids.
     */
    private void toCommunicationDetailsActivity(int i){
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        intent.putExtra("topicId",myCommentBean.getList().get(i).getTopicId());
        intent.putIntegerArrayListExtra("idsList",collectionIds);
        intent.putExtra("commentId",myCommentBean.getList().get(i).getCommentId());
        startActivity(intent);
    }

    /**
     * Hands the removal to the handler as message 1, which drops the row at detelePosition.
     */
    @Override
    public void showDeteleCommentSuccess() {
        Message message = Message.obtain();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * On failure the list is left unchanged and only redrawn.
     */
    @Override
    public void showDeteleCommentFail(String msg) {
        dialog.dismiss();
        adapter.setCommentDataBeans(myCommentBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentListFail(String msg) {
        dialog.dismiss();
        // Undoes the load-more increment so the same page is asked for next time; page one stays
        // at 1.
        if (pageNum > 1){
            pageNum--;
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();

    }

    @Override
    public void showCommentListSuccess(MyCommentBean bean) {
        isRequest = true;
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // An empty or missing reply leaves the list and the paging counters unchanged; only the
        // loading indicators close.
        if (bean == null || bean.getList().size() == 0){
            adapter.notifyDataSetChanged();
            return;
        }
        myCommentBean.setPageNum(bean.getPageNum());
        myCommentBean.setPages(bean.getPages());
        myCommentBean.setPageSize(bean.getPageSize());
        myCommentBean.setTotal(bean.getTotal());

        // pageNum is the page that was requested: 1 replaces the list, and any other page is
        // appended.
        if (pageNum == 1){
            myCommentBean.setList(bean.getList());
        }else{
            myCommentBean.getList().addAll(bean.getList());
        }

        // The server's values overwrite the local counters, so the load-more limit follows the
        // latest reply.
        pages = bean.getPages();
        pageNum = bean.getPageNum();

        adapter.setCommentDataBeans(myCommentBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPraiseClick(int position,int topicId, int commentId, int prise) {

    }

    /**
     * Row index saved by onDeteleClick and read by the confirm dialog and by the handler's removal
     * step.
     */
    private int detelePosition;

    @Override
    public void onDeteleClick(int position,int commentId) {
        detelePosition = position;
        // If the dialog is already open, its text is reset without showing it again.
        if (confirmDialog != null){
            if(confirmDialog.isShowing()){
                confirmDialog.setContent("是否确认删除本条动态？")
                        .setCancel("确定","#4A90E2",23)
                        .setSure_Double("取消","#999999",23)
                        .setContentSize2(20);
            }else {
                confirmDialog.setContent("是否确认删除本条动态？")
                        .setCancel("确定","#4A90E2",23)
                        .setSure_Double("取消","#999999",23)
                        .setContentSize2(20)
                        .show();

            }
        }
    }

    /**
     * A failed id fetch still goes on to load the comment list through message 3.
     */
    @Override
    public void showMyTopicIdsFail(String msg) {
        dialog.dismiss();
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    /**
     * Replaces the stored ids, then starts the page load.
     */
    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> data) {
        collectionIds.clear();
        collectionIds.addAll(data);
        Message message = Message.obtain();
        message.what = 3;
        mHandler.sendMessage(message);
    }

    private ConfirmDialog confirmDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so the guarded setup in initData can run again on its next
        // call.
        isRequest = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Closes and drops the confirmation dialog so it is not left open after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null){
            if( confirmDialog.isShowing()){
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }

    /**
     * Holds the fragment weakly, so pending messages do not keep it in memory; messages that
     * arrive after it is collected are ignored. Message 1 removes the deleted row, 2 fetches
     * collected topic ids, and 3 loads the current page.
     */
    static class MyHandler extends Handler {

        private WeakReference<MySubjectFragment_Comment> weakReference;

        public MyHandler(MySubjectFragment_Comment mySubjectFragment) {
            weakReference = new WeakReference<MySubjectFragment_Comment>(mySubjectFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MySubjectFragment_Comment fragment = weakReference.get();
            if (fragment!=null){
                switch (msg.what) {
                    case 1:
                        fragment.dialog.dismiss();
                        // Removes the position stored when delete was tapped.
                        fragment.myCommentBean.getList().remove(fragment.detelePosition);
                        fragment.adapter.setCommentDataBeans(fragment.myCommentBean.getList());
                        fragment.adapter.notifyDataSetChanged();
                        T.showShortCenter(fragment.getContext(),"删除成功");
                        break;
                    case 2:
                        fragment.presenter.postAllMyCollecTopicIds(fragment.apiService, ApiConstants.getCurrentLanguage(),Constants.getToken());
                        break;
                    case 3:
                        // Uses the fragment's current pageNum, which is 1 at startup.
                        fragment.presenter.postCommentList(fragment.apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),fragment.pageNum,fragment.pageSize);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
