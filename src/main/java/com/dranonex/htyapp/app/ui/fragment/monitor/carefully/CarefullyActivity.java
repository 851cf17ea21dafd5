/*
 * Shows a paged list of topics in a RecyclerView and tracks which of them the user has collected.
 * initData posts message 1 after 300 ms, and the handler then asks the presenter for the collected
 * topic ids. Both the success and the failure callback for those ids post message 2, which
 * requests page pageNum of the topics. showCarefulSuccess merges each page into carefulData, marks
 * every item as word or image and as collected ("1") or not ("0"), and rebuilds the adapter's
 * myListBeanData from it. Pull-to-refresh starts this chain again from the ids request, while
 * load-more requests the next page directly.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.carefully;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.commu.FriendCircleAdapter;
import com.dranonex.htyapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.CarefulData;
import com.dranonex.htyapp.modle.bean.MyListBeanData;
import com.dranonex.htyapp.modle.event.EventBrowe;
import com.dranonex.htyapp.modle.event.EventCollectionLists;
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

public class CarefullyActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView, FriendCircleAdapter.OnCommentClickListener, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader,
        FriendCircleAdapter.OnPraiseClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;
    /**
     * Holds every page loaded so far plus the server's paging values; myListBeanData is rebuilt
     * from its list in the same order, so an index means the same topic in both lists.
     */
    private CarefulData carefulData = new CarefulData();
    /**
     * This instance is the one attached in attachView and used by every request in this class,
     * including the ones the handler makes.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * pageNum is the last page requested or loaded and pages is the server's total; load-more only
     * fetches while pageNum < pages.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FriendCircleAdapter mFriendCircleAdapter;

    private ApiService apiService;
    private List<MyListBeanData> myListBeanData;
    RequestOptions options;
    private MyHandler handler;
    /**
     * Set by the adapter when an image in a row is tapped, and read by MyIndexProvider to show
     * that row's poster while the images are viewed.
     */
    private int pickPosition = 0;
    /**
     * Ids of topics the user has collected; they decide each item's "1"/"0" flag and are passed to
     * the details screen.
     */
    private ArrayList<Integer> collectionIds;
    private loadDataThread loadDataThread;
    private int mPraisePosition;
    /**
     * The topic tapped for collect or cancel, kept so the success callbacks can find its row
     * again.
     */
    private int mPraiseTopicId;
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (null != presenter) {
            presenter.detachView();
        }
        // The dialog is created in bindView, so this relies on bindView having run first.
        dialog.setNull();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);//标题栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 给左上角图标的左边加上一个返回的图标 。对应ActionBar.DISPLAY_HOME_AS_UP
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        // initData, refresh and the result callbacks all show or dismiss this dialog.
        dialog = new LodingDialog(CarefullyActivity.this, "正在加载");
    }

    @OnClick({R.id.tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input:
                break;
        }
    }

    @Override
    public void initData() {
        dialog.show();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The handler must exist before the delayed message below is sent and before any presenter
        // callback posts message 2.
        handler = new MyHandler(this);
        pageNum = 1;
        pages = 1;
        myListBeanData = new ArrayList<>();
        collectionIds = new ArrayList<>();
        Message message = Message.obtain();
        message.what = 1;
        // Message 1 fetches the collected ids first, so the first topic page is flagged against
        // them.
        handler.sendMessageDelayed(message, 300);

        options = new RequestOptions()
                .placeholder(R.mipmap.notice_no_data)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mFriendCircleAdapter = new FriendCircleAdapter(this, recyclerView, mImageWatcher);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets this same list object, so later clear and add calls in
        // showCarefulSuccess show up after notifyDataSetChanged.
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        recyclerView.setAdapter(mFriendCircleAdapter);
        mFriendCircleAdapter.notifyDataSetChanged();
        mFriendCircleAdapter.setOnCommentClickListener(this);
        mFriendCircleAdapter.setOnPraiseClickListener(this);
        mFriendCircleAdapter.setOnPickImageClickListener(new FriendCircleAdapter.OnPickImageClickListener() {
            @Override
            public void onPickClick(int position) {
                pickPosition = position;
            }
        });
        mFriendCircleAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toCommunicationDetailsActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });

        mImageWatcher.setTranslucentStatus(DensityUtils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setIndexProvider(new MyIndexProvider());//自定义页码展示样式
        mImageWatcher.setLoader(this);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: with pageNum 1 and pages 3 this asks for page 2; once pageNum equals
                // pages it only ends the spinner and shows a toast.
                if (pageNum < pages) {
                    pageNum = pageNum + 1;
                    presenter.postCareful(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    CarefullyActivity.this.refreshLayout.finishLoadmore();
                    T.showShort(CarefullyActivity.this, "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                dialog.show();
                // Refresh resets paging and refetches the collected ids, and that callback then
                // requests page 1 through message 2.
                pageNum = 1;
                pages = 1;
                presenter.postAllMyCollecTopicIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            }
        });

    }

    @Override
    public void showCarefulSuccess(CarefulData carefulData) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // An empty first page clears both lists and the displayed items; an empty later page
        // keeps what is loaded.
        if (carefulData == null || carefulData.getList().size() == 0) {//没有数据
            if (pageNum == 1) {
                this.carefulData.setList(null);
                myListBeanData.clear();
                mFriendCircleAdapter.notifyDataSetChanged();
            }
        } else {
            // Paging values are copied only when the page has items, so an empty reply leaves the
            // earlier totals in place.
            this.carefulData.setPageNum(carefulData.getPageNum());
            this.carefulData.setPages(carefulData.getPages());
            this.carefulData.setPageSize(carefulData.getPageSize());
            this.carefulData.setTotal(carefulData.getTotal());

            // Page 1 replaces the stored list with the server's list; later pages are appended to
            // it.
            if (pageNum == 1) {
                this.carefulData.setList(carefulData.getList());
            } else {
                this.carefulData.getList().addAll(carefulData.getList());
            }

            // Every loaded item is marked again, not just the new page, so changes to
            // collectionIds also apply to earlier pages. A null or empty img gives "word".
            for (int i = 0; i < this.carefulData.getList().size(); i++) {
                if (this.carefulData.getList().get(i).getImg() == null || this.carefulData.getList().get(i).getImg().equals("")) {
                    this.carefulData.getList().get(i).setType("word");
                } else {
                    this.carefulData.getList().get(i).setType("image");
                }
                if (collectionIds.contains(this.carefulData.getList().get(i).getTopicId())) {//是否被收藏过
                    this.carefulData.getList().get(i).setCollectionIds("1");
                } else {
                    this.carefulData.getList().get(i).setCollectionIds("0");
                }
            }
            // The server's page number wins over the local count that onLoadmore increased.
            pages = carefulData.getPages();
            pageNum = carefulData.getPageNum();

            List<CarefulData.ListBean> carefulDatas = this.carefulData.getList();
            // The display list is rebuilt in full from the stored list, keeping the index match
            // that the collect callbacks rely on.
            myListBeanData.clear();
            for (int i = 0; i < carefulDatas.size(); i++) {
                MyListBeanData mData = new MyListBeanData();
                mData.setCollectionTimes(carefulDatas.get(i).getCollectionTimes());
                mData.setCommentTimes(carefulDatas.get(i).getCommentTimes());
                mData.setContent(carefulDatas.get(i).getContent());
                mData.setCreatetime(carefulDatas.get(i).getCreatetime());
                mData.setHeadPortrait(carefulDatas.get(i).getHeadPortrait());
                mData.setImg(carefulDatas.get(i).getImg());
                mData.setName(carefulDatas.get(i).getName());
                mData.setIsVip(carefulDatas.get(i).getIsVip());
                mData.setScannedCount(carefulDatas.get(i).getScannedCount());
                mData.setTopicId(carefulDatas.get(i).getTopicId());
                mData.setType(carefulDatas.get(i).getType());
                mData.setCollectionIds(carefulDatas.get(i).getCollectionIds());
                myListBeanData.add(mData);
            }
            mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
            mFriendCircleAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Looks the topic up by adapter position in carefulData, which lines up with the displayed
     * rows. It passes the collected ids along and uses -1 for commentId.
     */
    private void toCommunicationDetailsActivity(int position) {
        Intent intent = new Intent(this, CommunicationDetailsActivity.class);
        intent.putExtra("topicId", carefulData.getList().get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While images are being viewed, the watcher uses back to close them; only otherwise does
        // the activity go back.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback loadCallback) {
        Glide.with(context)
                .load(uri)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        loadCallback.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        loadCallback.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        loadCallback.onLoadStarted(placeholder);
                    }
                });
    }

    /**
     * Builds the header shown above the image viewer, with the poster's avatar, the name and a
     * page counter.
     */
    public class MyIndexProvider implements ImageWatcher.IndexProvider {
        View viewProvider;        //布局资源
        TextView tCurrentIdx;      //当前页码索引
        CircleImageView myIndex_image;   //头像
        TextView myIndex_name;   //名称

        @Override
        public View initialView(Context context) {
            viewProvider = LayoutInflater.from(context).inflate(R.layout.com_watcher_title_item, null);
            tCurrentIdx = viewProvider.findViewById(R.id.tv_index);
            myIndex_image = viewProvider.findViewById(R.id.iv_image);
            myIndex_name = viewProvider.findViewById(R.id.tv_name);

            //设置停靠在顶部居中位置
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            tCurrentIdx.setTextColor(Color.WHITE);
            viewProvider.setLayoutParams(layoutParams);
            // Turns 35 dp into pixels and adds 0.5 for rounding; at density 3.0 that is 105.5 px
            // down from the top.
            float y = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics()) + 0.5f);
            viewProvider.setTranslationY(y);
            return viewProvider;
        }

        @Override
        public void onPageChanged(ImageWatcher iw, int currentPosition, List<Uri> uriList) {
            // Uses pickPosition, the row whose image was tapped, rather than the image index; a
            // null name shows as empty.
            myIndex_name.setText((carefulData.getList().get(pickPosition).getName() == null ? "" : carefulData.getList().get(pickPosition).getName()) + "");
            Glide.with(CarefullyActivity.this).asDrawable().load(carefulData.getList().get(pickPosition).getHeadPortrait())
                    .apply(options).into(myIndex_image);
            // The counter is 1-based and shown only for more than one image, e.g. "2 / 5" for
            // currentPosition 1 of 5.
            if (uriList.size() > 1) {
                tCurrentIdx.setVisibility(View.VISIBLE);
                String currentIdx = (currentPosition + 1) + " / " + uriList.size();
                tCurrentIdx.setText(currentIdx);
            } else {
                tCurrentIdx.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showTopicAddMyCollecSuccess() {
        // The list may have been reloaded since the tap, so the row is looked up again.
        mPraisePosition = findPraisePosition();
        if (mPraisePosition < 0) return;
        // Adds the id only if absent, so the list holds no duplicates. Both lists are updated
        // together so they stay in step, and only that row is redrawn.
        if (!collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.add(myListBeanData.get(mPraisePosition).getTopicId());
        }
        carefulData.getList().get(mPraisePosition).setCollectionIds("1");
        myListBeanData.get(mPraisePosition).setCollectionIds("1");
        carefulData.getList().get(mPraisePosition).setCollectionTimes(carefulData.getList().get(mPraisePosition).getCollectionTimes() + 1);//收藏数量+1
        myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() + 1);
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        mFriendCircleAdapter.notifyItemChanged(mPraisePosition);
    }

    @Override
    public void showTopicCancelMyCollecSuccess() {
        // The list may have been reloaded since the tap, so the row is looked up again.
        mPraisePosition = findPraisePosition();
        if (mPraisePosition < 0) return;
        if (collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            // The cast makes this remove(Object), which removes the id value rather than the
            // element at that index.
            collectionIds.remove((Integer) myListBeanData.get(mPraisePosition).getTopicId());
        }
        carefulData.getList().get(mPraisePosition).setCollectionIds("0");
        myListBeanData.get(mPraisePosition).setCollectionIds("0");
        // The count is lowered only when above zero, so it never goes negative.
        if (myListBeanData.get(mPraisePosition).getCollectionTimes() > 0) {
            carefulData.getList().get(mPraisePosition).setCollectionTimes(carefulData.getList().get(mPraisePosition).getCollectionTimes() - 1);//收藏数量-1
            myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() - 1);
        }
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        mFriendCircleAdapter.notifyItemChanged(mPraisePosition);
    }

    /**
     * Scans the displayed rows for mPraiseTopicId and returns -1 if that topic is no longer
     * loaded; callers then change nothing.
     */
    private int findPraisePosition() {
        for (int i = 0; i < myListBeanData.size(); i++) {
            if (myListBeanData.get(i).getTopicId() == mPraiseTopicId) return i;
        }
        return -1;
    }

    @Override
    public void showCarefulFail(String msg) {
        // Undoes the increment made in onLoadmore so that a retry asks for the same page, e.g. 3
        // goes back to 2; page 1 stays as it is.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showTopicAddMyCollecFail(String msg) {
        // Prefixing "" turns a null msg into the text "null" instead of passing null to the toast.
        T.showShortCenter(this, "" + msg);
    }

    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        T.showShortCenter(this, "" + msg);
    }

    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> listIds) {
        // The ids are replaced in place, so the same list object given to the details screen stays
        // current.
        collectionIds.clear();
        collectionIds.addAll(listIds);
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    @Override
    public void showMyTopicIdsFail(String msg) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }


    /**
     * Runs off the main thread but only hands the url to the handler, and the picture is saved on
     * the handler's thread.
     */
    public class loadDataThread extends Thread {

        private String path;//图片地址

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
     * Holds the activity through a weak reference, so queued messages don't keep it alive and are
     * dropped once it is collected. Code 200 saves a picture by url, 1 fetches the collected ids,
     * and 2 fetches page pageNum.
     */
    static class MyHandler extends Handler {
        private WeakReference<CarefullyActivity> weakReference;

        public MyHandler(CarefullyActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CarefullyActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 200:
                        SavePicByUrlUtils.getBitmap(activity, (String) msg.obj);
                        break;
                    case 1:
                        activity.presenter.postAllMyCollecTopicIds(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 2:
                        activity.presenter.postCareful(activity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), activity.pageNum, activity.pageSize);
                        break;
                }
            }
        }
    }

    //交给主线程保存图片
    public void showLoadingImage(String url) {
        // Callable from any thread, because the save is queued to the handler as message 200.
        Message message = handler.obtainMessage();
        message.what = 200;
        message.obj = url;
        handler.sendMessage(message);
    }

    @Override
    public void onPictureLongPress(ImageView v, final Uri uri, int pos) {
        Log.e("debug", "onPictureLongPress: uri" + uri);
        final String imageUri = uri.toString();
        new ActionSheetDialog(CarefullyActivity.this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("保存本地", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                loadDataThread = new loadDataThread(uri.toString());
                                loadDataThread.start();
                            }
                        })
                .setTestSize(28, "")
                .show();
    }

    @Override
    public void onPraiseClick(int position) {
        // Remember the topic id, because the add or cancel success callback has no position of its
        // own and looks the row up again. The "1" flag sends a cancel request, and any other value
        // sends an add request.
        mPraiseTopicId = myListBeanData.get(position).getTopicId();
        if (myListBeanData.get(position).getCollectionIds().equals("1")) {//已经收藏，取消收藏
            presenter.postTopicCancelMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {//未收藏
            presenter.postTopicAddMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    @Override
    public void onCommentClick(int position) {
        toCommunicationDetailsActivity(position);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists eventCollectionLists) {
        // Takes the event's list object as the new ids, then refresh fetches the ids from the
        // server again and reloads page 1.
        this.collectionIds = eventCollectionLists.getList();
        CarefullyActivity.this.refreshLayout.autoRefresh(300);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_browe")
    private void onEventBrowenThread(EventBrowe eventBrowe) {
        // After a topic is browsed, the list refreshes so counts shown here are reloaded.
        CarefullyActivity.this.refreshLayout.autoRefresh(300);
    }


    @Override
    protected void onDestroy() {
        // Clears pending messages, such as the delayed 1 or a queued 2, so none reach the
        // presenter after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        CarefullyActivity.this.finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_carefully;
    }

}
