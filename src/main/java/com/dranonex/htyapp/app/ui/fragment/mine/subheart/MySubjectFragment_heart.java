/*
 * Shows the topics the user has collected as a paged, pull-to-refresh list, and lets the user
 * toggle a topic's collected state or save a pictured image. Loading runs as a fixed chain:
 * initData posts message 2 after 300 ms, the presenter fetches every collected topic id,
 * showMyTopicIdsSuccess stores them and posts message 3, and that requests one page, which
 * showCollectTopicSuccess turns into adapter rows flagged "1" or "0" against the stored ids.
 * Refresh and load-more skip the id fetch and request a page directly, with pageNum reset to 1 or
 * raised by one. Collect toggles go through the presenter, and their success callbacks patch one
 * row found again by topic id. EventBus events and the image watcher's long-press save path feed
 * back into the same list and handler.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.subheart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;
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
import com.dranonex.htyapp.modle.bean.MyCollectTopicData;
import com.dranonex.htyapp.modle.bean.MyListBeanData;
import com.dranonex.htyapp.modle.event.EventBrowe;
import com.dranonex.htyapp.modle.event.EventCollectionLists;
import com.dranonex.htyapp.modle.event.EventMySendComment;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.DensityUtils;
import com.dranonex.htyapp.utils.SavePicByUrlUtils;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the adapter's listener and the ImageWatcher's loader and
 * long-press listener, so all those callbacks land on this one instance and share its fields.
 */
public class MySubjectFragment_heart extends BaseFragment<CommunicaPresenter> implements
        CommunicaContract.mView, MineSubjectAdapter.OnCommentClickListener, MineSubjectAdapter.OnPraiseClickListener,
        ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, MineSubjectAdapter.OnDeteleTopicListener {


    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rl_empty;
    /**
     * Rows the adapter displays. They are rebuilt in full from myCollectTopicData after every
     * non-empty page, and every click handler indexes them by adapter position.
     */
    private ArrayList<MyListBeanData> myListBeanData;
    private MineSubjectAdapter adapter;
    /**
     * pageNum is the page last requested or received, and pages is the server's page count.
     * Load-more proceeds only while pageNum < pages: with pageNum 2 and pages 3 it requests page
     * 3, then stops.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    private CommunicaPresenter presenter = new CommunicaPresenter();
    private ApiService apiService;
    /**
     * Row index of the last collect toggle, recomputed by findPraisePosition in each success
     * callback.
     */
    private int mPraisePosition;
    private int mPraiseTopicId;
    /**
     * Accumulates the raw pages. A page-1 response replaces its list and later pages append to it,
     * so it holds everything loaded since the last page-1 response.
     */
    private MyCollectTopicData myCollectTopicData;
    private LodingDialog dialog;
    ImageWatcher mImageWatcher;
    /**
     * Row whose author the image watcher header shows; the adapter's pick listener sets it, and
     * MyIndexProvider reads name and avatar from this row.
     */
    private int pickPosition = 0;
    private loadDataThread loadDataThread;
    /**
     * Set true by a successful page load and cleared in onResume. While it is true, initData skips
     * the setup and first request but still reinstalls the refresh listener.
     */
    private boolean isRequest = false;
    private Handler mHandler;
    /**
     * Ids of the collected topics; a row is flagged "1" when its topicId is in here. The
     * collection event replaces this reference with the event's own list.
     */
    private ArrayList<Integer> collectionIds;
    RequestOptions options;

    /**
     * Takes the image watcher from the caller; if it is null, bindView falls back to the
     * activity's image_watcher view.
     */
    public MySubjectFragment_heart(ImageWatcher mImageWatcher) {
        this.mImageWatcher = mImageWatcher;
    }

    /** Used when the system recreates the fragment; bindView then takes the activity's image watcher. */
    public MySubjectFragment_heart() {
    }

    @Override
    protected void attachView() {
        // Links the presenter to this view so its results arrive in the show callbacks below.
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

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mymine_sub;
    }

    /**
     * The arguments Bundle is empty; the watcher reaches the instance only through the constructor
     * field.
     */
    public static MySubjectFragment_heart newInstance(ImageWatcher imageWatcher) {
        Bundle args = new Bundle();
        MySubjectFragment_heart fragment = new MySubjectFragment_heart(imageWatcher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_empty = view.findViewById(R.id.rl_empty);
        dialog = new LodingDialog(getContext(), "正在加载");
        // The watcher must be set before initAdapter configures it; the fallback looks it up by id
        // in the host activity.
        if (mImageWatcher == null) mImageWatcher = getActivity().findViewById(R.id.image_watcher);
    }

    @Override
    public void initData() {
        if (!isRequest) {
            dialog.show();
            mHandler = new MyHandler(MySubjectFragment_heart.this);
            apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
            // Fresh lists replace any earlier ones, so a rerun of this block starts with no rows
            // and no ids.
            myListBeanData = new ArrayList<>();
            myListBeanData.clear();
            collectionIds = new ArrayList<>();
            collectionIds.clear();
            myCollectTopicData = new MyCollectTopicData();
            // Message 2 fetches the collected ids first. The page request follows only from
            // showMyTopicIdsSuccess, so rows are flagged against the fetched ids. detachView
            // removes the message if the 300 ms have not passed.
            Message msg = Message.obtain();
            msg.what = 2;
            mHandler.sendMessageDelayed(msg, 300);
            // Runs after myListBeanData is created, because the adapter is handed that same list
            // object.
            initAdapter();
        }

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageNum 1 and pages 3, page 2 is requested. Once pageNum has
                // reached pages, the spinner is closed and a short toast is shown instead.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postCollectTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(),"暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh requests page 1 without fetching the ids again, so flags use the ids
                // held now. pages stays 1 until the response supplies the real count.
                dialog.show();
                pageNum = 1;
                pages = 1;
                presenter.postCollectTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });

    }


    private void initAdapter() {
        // The watcher also gets its loader, index header and long-press handler from this
        // fragment.
        adapter = new MineSubjectAdapter(getContext(), recyclerView, mImageWatcher, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter.setFriendCircleBeans(myListBeanData);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnCommentClickListener(this);
        adapter.setOnPraiseClickListener(this);
        adapter.setOnPickImageClickListener(new MineSubjectAdapter.OnPickImageClickListener() {
            @Override
            public void onPickClick(int i) {
                // Records which row's images are opened, so the watcher header can show that row's
                // author.
                pickPosition = i;
            }
        });
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toCommunicationDetailsActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        adapter.setOnDeteleClickListener(this);
        mImageWatcher.setTranslucentStatus(DensityUtils.calcStatusBarHeight(getContext()));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);   // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setIndexProvider(new MyIndexProvider());
        mImageWatcher.setLoader(this);
    }

    /**
     * position indexes myListBeanData. The details screen gets the topic id, the whole
     * collected-id list, and commentId -1 on every open from here.
     */
    private void toCommunicationDetailsActivity(int position) {
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        intent.putExtra("topicId", myListBeanData.get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback loadCallback) {
        // Bridges Glide to ImageWatcher: each of the three target callbacks is forwarded unchanged
        // to the watcher's LoadCallback, so the watcher shows the placeholder, image or error
        // drawable as Glide reports them.
        Glide.with(context)
                .load(uri)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        loadCallback.onResourceReady(resource);

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        loadCallback.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        loadCallback.onLoadStarted(placeholder);
                    }
                });
    }

    @Override
    public void onPictureLongPress(ImageView imageView, final Uri uri, int i) {
        Log.e("wudi", "onPictureLongPress: uri" + uri);
        final String realUri = uri.toString();
        // The sheet cannot be dismissed by cancel or by a touch outside. Its one item starts a
        // loadDataThread with the pressed image's uri.
        new ActionSheetDialog(getContext())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("保存本地",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                loadDataThread = new loadDataThread(uri.toString());
                                loadDataThread.start();
                            }
                        }).setTestSize(28, "").show();
    }

    /**
     * Only hands the path to the handler; the save itself runs in MyHandler case 200 on the
     * handler's looper, not on this thread.
     */
    public class loadDataThread extends Thread {
        private String path;

        public loadDataThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                showLoadingImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Can be called from the worker thread because it only posts message 200 carrying the path. It
     * needs mHandler, which initData creates.
     */
    public void showLoadingImage(String path) {
        Message msg = mHandler.obtainMessage();
        msg.what = 200;
        msg.obj = path;
        mHandler.sendMessage(msg);
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; once the fragment is
     * collected, messages are dropped. Codes: 2 fetches the collected ids, 3 fetches the page at
     * the fragment's pageNum and pageSize, 200 saves the image at msg.obj.
     */
    static class MyHandler extends Handler {
        private WeakReference<MySubjectFragment_heart> weakReference;

        public MyHandler(MySubjectFragment_heart mMySubjectFragment_heart) {
            weakReference = new WeakReference<>(mMySubjectFragment_heart);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MySubjectFragment_heart mMySubjectFragment_heart = weakReference.get();
            if (mMySubjectFragment_heart != null) {
                switch (msg.what) {
                    case 2:
                        mMySubjectFragment_heart.presenter.postAllMyCollecTopicIds(mMySubjectFragment_heart.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 3:
                        mMySubjectFragment_heart.presenter.postCollectTopic(mMySubjectFragment_heart.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), mMySubjectFragment_heart.pageNum, mMySubjectFragment_heart.pageSize);
                        break;
                    case 200:
                        String uri = (String) msg.obj;
                        SavePicByUrlUtils.getBitmap(mMySubjectFragment_heart.getContext(), uri);
                        break;
                }
            }
        }
    }

    @Override
    public void showMyTopicIdsFail(String msg) {
        // A failed id fetch ends the chain here: no page request is sent, and the list stays as it
        // was.
        dialog.dismiss();
    }

    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> list) {
        // The ids are replaced, not merged, before message 3 requests the page, so the page
        // response is flagged against exactly this list.
        collectionIds.clear();
        collectionIds.addAll(list);
        Message msg = Message.obtain();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }


    @Override
    public void showCollectTopicFail(String msg) {
        // Undoes the increment from onLoadmore so the next load-more asks for the same page, e.g.
        // a failed page 3 puts pageNum back to 2. Page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }


    @Override
    public void showCollectTopicSuccess(MyCollectTopicData myCollectTopic) {
        // Marks that data has loaded, so initData does not redo its setup until onResume clears
        // the flag.
        isRequest = true;
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // For a non-empty page, rows are rebuilt from all pages held. Page 1 with 20 items and
        // then page 2 with 5 gives 25 rows after the second response.
        if (myCollectTopic != null && myCollectTopic.getList().size() != 0) {
            myListBeanData.clear();
            myCollectTopicData.setPageNum(myCollectTopic.getPageNum());
            myCollectTopicData.setPages(myCollectTopic.getPages());
            myCollectTopicData.setPageSize(myCollectTopic.getPageSize());
            myCollectTopicData.setTotal(myCollectTopic.getTotal());
            // Page 1 takes the server's list object itself; later pages append into it.
            if (pageNum == 1) {
                myCollectTopicData.setList(myCollectTopic.getList());
            } else {
                myCollectTopicData.getList().addAll(myCollectTopic.getList());
            }
            for (int i = 0; i < myCollectTopicData.getList().size(); i++) {
                // A topic whose image is null or empty is typed "word", and any other is typed
                // "image".
                if (myCollectTopicData.getList().get(i).getImg() == null || myCollectTopicData.getList().get(i).getImg().equals("")) {
                    myCollectTopicData.getList().get(i).setType("word");
                } else {
                    myCollectTopicData.getList().get(i).setType("image");
                }
                // The flag is the string "1" when the topic id is in collectionIds, else "0".
                // onPraiseClick reads it to choose cancel or add.
                if (collectionIds.contains(myCollectTopicData.getList().get(i).getTopicId())) {
                    myCollectTopicData.getList().get(i).setCollectionIds("1");
                } else {
                    myCollectTopicData.getList().get(i).setCollectionIds("0");
                }
            }
            // Server values replace the local counters, so load-more decisions follow the last
            // response.
            pages = myCollectTopic.getPages();
            pageNum = myCollectTopic.getPageNum();

            for (int i = 0; i < myCollectTopicData.getList().size(); i++) {
                // Each row is a new object copied field by field from the raw item. Later edits to
                // rows, such as collect toggles, do not touch myCollectTopicData.
                MyListBeanData friendCircleBean = new MyListBeanData();
                friendCircleBean.setCollecTime(myCollectTopicData.getList().get(i).getCollecTime());
                friendCircleBean.setCollectionTimes(myCollectTopicData.getList().get(i).getCollectionTimes());
                friendCircleBean.setCommentTimes(myCollectTopicData.getList().get(i).getCommentTimes());
                friendCircleBean.setContent(myCollectTopicData.getList().get(i).getContent());
                friendCircleBean.setCreatetime(myCollectTopicData.getList().get(i).getCreatetime());
                friendCircleBean.setHeadPortrait(myCollectTopicData.getList().get(i).getHeadPortrait());
                friendCircleBean.setImg(myCollectTopicData.getList().get(i).getImg());
                friendCircleBean.setName(myCollectTopicData.getList().get(i).getName());
                friendCircleBean.setIsVip(myCollectTopicData.getList().get(i).getIsVip());
                friendCircleBean.setScannedCount(myCollectTopicData.getList().get(i).getScannedCount());
                friendCircleBean.setTopicId(myCollectTopicData.getList().get(i).getTopicId());
                friendCircleBean.setType(myCollectTopicData.getList().get(i).getType());
                friendCircleBean.setCollectionIds(myCollectTopicData.getList().get(i).getCollectionIds());
                myListBeanData.add(friendCircleBean);
            }
            adapter.setFriendCircleBeans(myListBeanData);
            adapter.notifyDataSetChanged();
        } else if (pageNum == 1) {
            myListBeanData.clear();
            myCollectTopicData.setList(null);
            adapter.notifyDataSetChanged();
        }
        // Runs after every response, empty or not.
        initNoitUI();
    }

    private void initNoitUI() {
        // With no rows, the empty layout replaces the refresh layout, so the list area stays
        // hidden until a response brings rows.
        if (myListBeanData == null || myListBeanData.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeteleClick(int position) {
    }

    @Override
    public void onCommentClick(int position) {
        toCommunicationDetailsActivity(position);
    }

    @Override
    public void onPraiseClick(int position) {
        // The topic id is remembered because the add and cancel success callbacks receive no
        // position; they look its row up again.
        mPraiseTopicId = myListBeanData.get(position).getTopicId();
        // The row's flag picks the call: "1" cancels the collection, and anything else adds it.
        if (myListBeanData.get(position).getCollectionIds().equals("1")) {
            presenter.postTopicCancelMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {
            presenter.postTopicAddMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    @Override
    public void showTopicAddMyCollecFail(String msg) {
        // Prefixing "" turns a null message into the text "null" instead of passing null to the
        // toast.
        T.showShortCenter(getContext(), "" + msg);
    }

    @Override
    public void showTopicAddMyCollecSuccess() {
        // The list may have been reloaded since the tap, so the row is looked up again.
        mPraisePosition = findPraisePosition();
        // -1 means the topic is no longer in the list, so nothing is updated.
        if (mPraisePosition < 0) return;
        // The contains check keeps the id list free of duplicates.
        if (!collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.add(myListBeanData.get(mPraisePosition).getTopicId());
        }
        myListBeanData.get(mPraisePosition).setCollectionIds("1");
        // The row's count goes up by one locally, and only that row is redrawn; no reload is made.
        myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() + 1);
        adapter.setFriendCircleBeans(myListBeanData);
        adapter.notifyItemChanged(mPraisePosition);
    }

    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        T.showShortCenter(getContext(), "" + msg);
    }


    @Override
    public void showTopicCancelMyCollecSuccess() {
        // The list may have been reloaded since the tap, so the row is looked up again.
        mPraisePosition = findPraisePosition();
        if (mPraisePosition < 0) return;
        if (collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            // The Integer cast selects remove(Object) and removes the id value; remove(int) would
            // treat the id as an index.
            collectionIds.remove((Integer) myListBeanData.get(mPraisePosition).getTopicId());
        }
        myListBeanData.get(mPraisePosition).setCollectionIds("0");
        // The count is not lowered below zero: 0 stays 0.
        if (myListBeanData.get(mPraisePosition).getCollectionTimes() > 0){
            myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() - 1);
        }
        adapter.setFriendCircleBeans(myListBeanData);
        adapter.notifyItemChanged(mPraisePosition);
    }

    /**
     * Linear scan for the first row whose topicId equals mPraiseTopicId; returns -1 when none
     * matches.
     */
    private int findPraisePosition() {
        for (int i = 0; i < myListBeanData.size(); i++) {
            if (myListBeanData.get(i).getTopicId() == mPraiseTopicId) return i;
        }
        return -1;
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists mEvent) {
        collectionIds = mEvent.getList();
        refreshLayout.autoRefresh(300);
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_browe")
    private void onEventBrowenThread(EventBrowe mEvent) {
        refreshLayout.autoRefresh(300);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_my_send_comment")
    private void onEventMySendCommentThread(EventMySendComment mEvent) {
        refreshLayout.autoRefresh(300);
    }

    /**
     * Builds the watcher's header, which shows the author name and avatar for row pickPosition and
     * a page counter.
     */
    public class MyIndexProvider implements ImageWatcher.IndexProvider {
        View viewProvider;
        TextView tCurrentIdx;
        CircleImageView myIndex_image;
        TextView myIndex_name;

        @Override
        public View initialView(Context context) {
            viewProvider = LayoutInflater.from(context).inflate(R.layout.com_watcher_title_item, null);
            tCurrentIdx = viewProvider.findViewById(R.id.tv_index);
            myIndex_image = viewProvider.findViewById(R.id.iv_image);
            myIndex_name = viewProvider.findViewById(R.id.tv_name);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            tCurrentIdx.setTextColor(Color.WHITE);

            viewProvider.setLayoutParams(layoutParams);
            // 35 dp is converted to pixels and 0.5 is added, e.g. 105.5 at density 3, and the
            // header is moved down by that amount.
            float translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics()) + 0.5f;
            viewProvider.setTranslationY(translationY);
            return viewProvider;
        }

        @Override
        public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
            // Name and avatar come from row pickPosition, not from the page index, so every page
            // of one topic shows the same author. A null name shows as empty text.
            myIndex_name.setText(myListBeanData.get(pickPosition).getName() == null ? "" : myListBeanData.get(pickPosition).getName() + "");
            options = new RequestOptions().placeholder(R.mipmap.notice_no_data).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).asDrawable().load(myListBeanData.get(pickPosition).getHeadPortrait()).apply(options).into(myIndex_image);
            // The counter is one-based: position 0 of 3 images shows "1 / 3". A single image hides
            // it.
            if (dataList.size() > 1) {
                tCurrentIdx.setVisibility(View.VISIBLE);
                String title = position + 1 + " / " + dataList.size();
                tCurrentIdx.setText(title);

            } else {
                tCurrentIdx.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets the next initData call redo the setup and the first request.
        isRequest = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
