/*
 * Shows the current user's own topic posts in a paged, pull-to-refresh list, with collect
 * toggling, deletion and a full-screen image viewer. On first entry initData shows the loading
 * dialog and sends handler message 2 after 300 ms, which asks the presenter for the user's
 * collected topic ids. Either outcome of that request sends message 3, which requests the current
 * page of topics. showTopicSuccess merges each page into myTopicData, flags each item as text or
 * image and as collected or not, then copies the items into myListBeanData, the list the adapter
 * draws. Collect, delete and image-save results come back through presenter callbacks or MyHandler
 * messages and edit that list in place.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.subheart;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MyListBeanData;
import com.dranonex.htyapp.modle.bean.MyTopicData;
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

/*
我的-主题贴子
 **/
public class MySubjectFragment_sub  extends BaseFragment<CommunicaPresenter> implements CommunicaContract.mView, MineSubjectAdapter.OnCommentClickListener, MineSubjectAdapter.OnPraiseClickListener, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, MineSubjectAdapter.OnDeteleTopicListener {

    SmartRefreshLayout refreshLayout;
    private RelativeLayout rl_empty;
    RecyclerView recyclerView;
    /**
     * pageNum is the page last requested and pages is the total page count the server reported;
     * both start at 1 and are overwritten from each successful response.
     */
    private int pageNum = 1;
    private int pages = 1;
    private int pageSize = 20;
    /**
     * Index of the row whose picture was last tapped; the index provider reads it to show that
     * post's author above the viewer.
     */
    private int pickPosition = 0;
    private LodingDialog dialog;
    private MineSubjectAdapter adapter;
    /**
     * myTopicData accumulates the server pages, and myListBeanData holds display copies in the
     * same order, so a row index means the same post in both; message 1 relies on this when it
     * removes a deleted row.
     */
    private MyTopicData myTopicData;
    private ArrayList<MyListBeanData> myListBeanData;
    private ApiService apiService;
    ImageWatcher mImageWatcher;
    private loadDataThread loadDataThread;
    /**
     * Created in initData; requests for ids and topics, removal of deleted rows and picture saving
     * are all routed through this handler.
     */
    private Handler mHandler;
    /**
     * Filled by showMyTopicIdsSuccess, kept in step by the collect callbacks and replaced by the
     * collection-list event; showTopicSuccess uses it to set each row's "1"/"0" flag, and it is
     * passed to the details screen.
     */
    private ArrayList<Integer> collectionIds;//收藏id集合
    //收藏和评论
    private int mPraisePosition;
    /**
     * Topic id recorded when the collect button is tapped; the result callbacks use it to find the
     * row again, because its index may have changed.
     */
    private int mPraiseTopicId;
    /**
     * Requests in this fragment go through this instance, which attachView binds to the fragment
     * and detachView releases.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /*删除*/
    private int detelePosition;
    private ConfirmDialog confirmDialog;

    /**
     * Set true after a successful topic load and back to false in onResume; while it is true,
     * initData keeps the existing lists, handler, dialogs and adapter and only sets the refresh
     * listener again.
     */
    private boolean isRequest=false;//是否是tab切换

    /**
     * The watcher comes from the host activity, so the viewer this fragment configures is shared
     * with that activity.
     */
    public MySubjectFragment_sub(ImageWatcher mImageWatcher) {
        this.mImageWatcher = mImageWatcher;
    }

    /** Used when the system recreates the fragment; bindView then takes the activity's image watcher. */
    public MySubjectFragment_sub() {
    }

    /**
     * Binding the presenter is what lets its success and failure callbacks reach this fragment.
     */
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
     * The arguments bundle is empty; the ImageWatcher reaches the fragment through the
     * constructor, or from the activity when the system recreates it.
     */
    public static MySubjectFragment_sub newInstance(ImageWatcher mImageWatcher) {
        Bundle args = new Bundle();
        MySubjectFragment_sub fragment = new   MySubjectFragment_sub(mImageWatcher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mymine_sub;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_empty = (RelativeLayout)view.findViewById(R.id.rl_empty);
        // The loading dialog is built here, so bindView must run before initData, which shows it.
        dialog = new LodingDialog(getContext(), "正在加载");
        if (mImageWatcher == null) mImageWatcher = getActivity().findViewById(R.id.image_watcher);

    }

    @Override
    public void initData() {
        // The full setup below runs only when no topic load has succeeded since the last onResume.
        if (!isRequest) {
            dialog.show();
            mHandler = new MyHandler(this);
            apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
            myTopicData = new MyTopicData();
            myListBeanData = new ArrayList<>();
            myListBeanData.clear();
            collectionIds = new ArrayList<Integer>();
            //延时获取收藏ids
            Message message = Message.obtain();
            message.what = 2;
            // The topic request is not sent here; it goes out only after the id request answers,
            // so rows can be flagged as collected from the start.
            mHandler.sendMessageDelayed(message, 300);

            // Any button dismisses the dialog; only position 0 sends the delete request for the
            // row at detelePosition, and the row leaves the list only after the presenter reports
            // success.
            confirmDialog = new ConfirmDialog(getContext(), new ConfirmDialog.Callback() {
                @Override
                public void callback(int position) {
                    confirmDialog.dismiss();
                    if (position == 0) {
                        presenter.postDeteleTopic(apiService, (long) myListBeanData.get(detelePosition).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
                    }
                }
            });

            // initAdapter needs myListBeanData and mImageWatcher to exist already, so it comes
            // after the list is created.
            initAdapter();
        }
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more advances one page while pages remain; e.g. with pages = 3 it goes 1 →
                // 2 → 3, and a fourth pull only shows the no-more-data toast.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(getContext(), "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes showTopicSuccess replace the list rather than append
                // to it; the collected ids are not fetched again on refresh.
                dialog.show();
                pageNum = 1;
                pages = 1;
                presenter.postTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
            }
        });
    }

    private void initAdapter() {
        adapter = new MineSubjectAdapter(getContext(), recyclerView, mImageWatcher, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is handed the fragment's own list, so later changes to myListBeanData show
        // up after a notify call.
        adapter.setFriendCircleBeans(myListBeanData);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnCommentClickListener(this);
        adapter.setOnPraiseClickListener(this);
        // The adapter reports which row's picture was opened before the viewer pages change, so
        // the header can name that row's author.
        adapter.setOnPickImageClickListener(new MineSubjectAdapter.OnPickImageClickListener() {
            @Override
            public void onPickClick(int position) {
                pickPosition = position;
            }
        });
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //帖子详情
                toCommunicationDetailsActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        });
        adapter.setOnDeteleClickListener(this);

        // The loader, index provider and long-press listener are set on the shared watcher each
        // time the adapter is built.
        mImageWatcher.setTranslucentStatus(DensityUtils.calcStatusBarHeight(getContext()));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);//error-picture
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setIndexProvider(new MyIndexProvider());//自定义页码接口
        mImageWatcher.setLoader(this);//加载监听
    }

    /*
   *      跳转到 帖子详情页面
   *
   */
    private void toCommunicationDetailsActivity(int postion) {
        // Opens the details screen for the row's topic, passing the collected ids and a commentId
        // of -1.
        Intent intent = new Intent(getContext(), CommunicationDetailsActivity.class);
        intent.putExtra("topicId", myListBeanData.get(postion).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra("commentId", -1);
        startActivity(intent);
    }

    /*
    *   加载
    * */
    @Override
    public void load(Context context, final Uri uri, final ImageWatcher.LoadCallback lc) {
        //第一步：请求加载当前的资源
        Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
            // Each of the three Glide target callbacks is forwarded unchanged to the watcher's
            // load callback, which turns Glide results into viewer content.
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                //第二步：资源回调给ImageWatcher (成功)
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                lc.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                //第二步：资源回调给ImageWatcher
                lc.onLoadStarted(placeholder);
            }
        });
    }

    //页码栏头像加载配置
    RequestOptions options;

    /*
     *      长按图片弹出选择项
     *
     */
    @Override
    public void onPictureLongPress(ImageView v, final Uri uri, int pos) {
        Log.e("wudi", "onPictureLongPress: uri" + uri);
        String mUri = uri.toString();
        // The sheet has a single item and cannot be dismissed by touching outside; choosing it
        // starts a thread carrying the picture's URI string.
        new ActionSheetDialog(getContext()).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("保存本地", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // 保存到手机 (先下载到本地)
                                loadDataThread = new loadDataThread(uri.toString());
                                loadDataThread.start();
                            }
                        }).setTestSize(28, "").show();
    }

    /**
     * 显示加载图片
     */
    public void showLoadingImage(String url) {
        // Called from loadDataThread on a background thread; posting message 200 moves the save
        // onto the thread that created mHandler in initData.
        Message msg = mHandler.obtainMessage();
        msg.what = 200;
        msg.obj = url;
        mHandler.sendMessage(msg);
    }

    /**
     * Static with a weak reference so queued messages do not hold the fragment; once the fragment
     * is collected, pending messages are ignored. Codes: 200 saves a picture, 2 requests collected
     * ids, 3 requests a topic page, 1 removes the deleted row.
     */
    static class MyHandler extends Handler {
        private WeakReference<MySubjectFragment_sub> weakReference;

        public MyHandler(MySubjectFragment_sub fragment) {
            super();
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MySubjectFragment_sub fragment = weakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 200:
                        String path = (String) msg.obj;
                        SavePicByUrlUtils.getBitmap(fragment.getContext(), path);
                        break;
                    case 2://获取收藏ids
                        fragment.presenter.postAllMyCollecTopicIds(fragment.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                    case 3://获取所有数据
                        // Sent after the id request finishes, using whatever pageNum holds at that
                        // moment.
                        fragment.presenter.postTopic(fragment.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), fragment.pageNum, fragment.pageSize);
                        break;
                    case 1:
                        // Removed by int index from both lists, which stay in the same order, so
                        // the display list and the accumulated data lose the same post.
                        fragment.myListBeanData.remove(fragment.detelePosition);
                        fragment.myTopicData.getList().remove(fragment.detelePosition);
                        fragment.adapter.setFriendCircleBeans(fragment.myListBeanData);
                        fragment.adapter.notifyDataSetChanged();
                        T.showShortCenter(fragment.getContext(), "删除成功");
                        break;
                }
            }
        }
    }

    /**
     * Builds the header shown over the image viewer: a page counter plus the avatar and name of
     * the post whose pictures are open.
     */
    public class MyIndexProvider implements ImageWatcher.IndexProvider {
        View viewProvider;
        TextView tCurrentIdx;
        CircleImageView myIndex_image;
        TextView myIndex_name;


        /*
         *    新的索引的初始化视图
         *
         */
        @Override
        public View initialView(Context context) {
            // Inflated with no parent, so the layout parameters are set by hand below.
            viewProvider = LayoutInflater.from(context).inflate(R.layout.com_watcher_title_item, null);
            tCurrentIdx = (TextView) viewProvider.findViewById(R.id.tv_index);
            myIndex_image = (CircleImageView) viewProvider.findViewById(R.id.iv_image);
            myIndex_name = (TextView) viewProvider.findViewById(R.id.tv_name);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 10;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            tCurrentIdx.setTextColor(Color.WHITE);
            viewProvider.setLayoutParams(params);

            // Converts 35 dp to pixels and adds 0.5; at a density of 2 that is 70 + 0.5 = 70.5,
            // the downward shift of the header.
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics()) + 0.5f;
            viewProvider.setTranslationY(dp);
            return viewProvider;
        }

        /*
         * 当页面更改时调用
         *
         */
        @Override
        public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
            // Name and avatar come from the row at pickPosition, not from the page index, so every
            // page in one viewing shows the same author.
            myIndex_name.setText((myListBeanData.get(pickPosition).getName() == null ? "" : myListBeanData.get(pickPosition).getName()) + "");
            options = new RequestOptions().placeholder(R.mipmap.notice_no_data).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getActivity()).asDrawable().load(myListBeanData.get(pickPosition).getHeadPortrait()).apply(options).into(myIndex_image);
            // The counter shows only with more than one picture; e.g. position 0 of 3 shows "1 /
            // 3".
            if (dataList.size() > 1) {
                tCurrentIdx.setVisibility(View.VISIBLE);
                String indexText = (position + 1) + " / " + dataList.size();
                tCurrentIdx.setText(indexText);
            } else {
                tCurrentIdx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The thread only posts the path; the actual save, SavePicByUrlUtils.getBitmap, runs in the
     * handler.
     */
    public class loadDataThread extends Thread {
        private String path = "";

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

    //----------我的收藏的所有id集合-----------
    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> integers) {
        // The list is replaced rather than appended to, then message 3 loads topics so the new ids
        // are used when the rows are flagged.
        collectionIds.clear();
        collectionIds.addAll(integers);
        Message msg = Message.obtain();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showMyTopicIdsFail(String err) {
        // A failed id request still loads topics; every row is then flagged as not collected,
        // because collectionIds stays empty.
        Message msg = Message.obtain();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    // --------帖子  ------------
    @Override
    public void showTopicFail(String err) {
        // A failed load-more steps pageNum back, so the next pull asks for the same page again;
        // e.g. a failed page 2 leaves pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        dialog.dismiss();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showTopicSuccess(MyTopicData myTopicData) {
        isRequest=true;//是否是tab切换
        dialog.dismiss();
        // The visible list is rebuilt from scratch on every non-empty success. Page 1 replaces
        // myTopicData's list, later pages are appended to it, and then the whole accumulated list
        // is copied again.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // A null or empty first page clears the list and shows the empty view; an empty later
        // page keeps what is loaded.
        if (myTopicData == null || myTopicData.getList().size() == 0) {
            if (pageNum == 1) {
                myListBeanData.clear();
                this.myTopicData.setList(null);
                adapter.notifyDataSetChanged();
                initNoitUI();
            }
        } else {
            myListBeanData.clear();
            // Paging metadata is taken from the response even before the list is merged.
            this.myTopicData.setPageNum(myTopicData.getPageNum());
            this.myTopicData.setPages(myTopicData.getPages());
            this.myTopicData.setPageSize(myTopicData.getPageSize());
            this.myTopicData.setTotal(myTopicData.getTotal());
            if (pageNum == 1) {
                this.myTopicData.setList(myTopicData.getList());
            } else {
                this.myTopicData.getList().addAll(myTopicData.getList());
            }
            // The loop covers the whole accumulated list, so items from earlier pages are flagged
            // again against the current collectionIds.
            for (int i = 0; i < this.myTopicData.getList().size(); i++) {
                if (this.myTopicData.getList().get(i).getImg() == null || this.myTopicData.getList().get(i).getImg().equals("")) {
                    this.myTopicData.getList().get(i).setType("word");//文字
                } else {
                    this.myTopicData.getList().get(i).setType("image");//图片
                }
                if (collectionIds.contains(this.myTopicData.getList().get(i).getTopicId())) {
                    this.myTopicData.getList().get(i).setCollectionIds("1");// 是否收藏,1是0否
                } else {
                    this.myTopicData.getList().get(i).setCollectionIds("0");// 是否收藏,1是0否
                }
            }
            // Paging continues from the server's own numbering, not from the locally incremented
            // value.
            pages = myTopicData.getPages();
            pageNum = myTopicData.getPageNum();
            // Fresh objects are built from the fields listed here, so later changes to displayed
            // rows, such as collect counts, do not touch myTopicData.
            for (int i = 0; i < this.myTopicData.getList().size(); i++) {
                MyListBeanData myFriendCircleBeanX = new MyListBeanData();
                myFriendCircleBeanX.setCollectionTimes(this.myTopicData.getList().get(i).getCollectionTimes());
                myFriendCircleBeanX.setCommentTimes(this.myTopicData.getList().get(i).getCommentTimes());
                myFriendCircleBeanX.setContent(this.myTopicData.getList().get(i).getContent());
                myFriendCircleBeanX.setCreatetime(this.myTopicData.getList().get(i).getCreatetime());
                myFriendCircleBeanX.setHeadPortrait(this.myTopicData.getList().get(i).getHeadPortrait());
                myFriendCircleBeanX.setIsVip(this.myTopicData.getList().get(i).getIsVip());
                myFriendCircleBeanX.setImg(this.myTopicData.getList().get(i).getImg());
                myFriendCircleBeanX.setName(this.myTopicData.getList().get(i).getName());
                myFriendCircleBeanX.setScannedCount(this.myTopicData.getList().get(i).getScannedCount());
                myFriendCircleBeanX.setTopicId(this.myTopicData.getList().get(i).getTopicId());
                myFriendCircleBeanX.setType(this.myTopicData.getList().get(i).getType());
                myFriendCircleBeanX.setCollectionIds(this.myTopicData.getList().get(i).getCollectionIds());
                myListBeanData.add(myFriendCircleBeanX);
            }
            adapter.setFriendCircleBeans(myListBeanData);
            adapter.notifyDataSetChanged();
            initNoitUI();
        }
    }

    /*
    * 初始化空UI
    * */
    private void initNoitUI() {
        // An empty list hides the refresh layout and shows the empty view in its place.
        if (myListBeanData == null || myListBeanData.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rl_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    //------------删除 ---------

    @Override
    public void onDeteleClick(int position) {
        // The index is stored before the dialog appears, because the confirm callback reads it
        // later.
        this.detelePosition = position;
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                // If the dialog is already showing, only its text and buttons are set again; it is
                // not shown a second time.
                confirmDialog.setContent("是否确认删除本条动态？").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20);
            } else {
                confirmDialog.setContent("是否确认删除本条动态？").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20).show();
            }
        }
    }

    @Override
    public void showDeteleTopicSuccess() {
        // The list is edited in handler message 1 rather than directly in this callback.
        Message msg = Message.obtain();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }

    @Override
    public void showDeteleTopicFail(String err) {

    }

    @Override
    public void onCommentClick(int position) {
        // Tapping a comment opens the same details screen as tapping the row.
        toCommunicationDetailsActivity(position);
    }

    /*
     * 收藏 / 取消收藏
     *
     */
    @Override
    public void onPraiseClick(int position) {
        // The row's "1" flag chooses between cancel and add; only the topic id is kept, and the
        // result callbacks find the row again by it.
        mPraiseTopicId = myListBeanData.get(position).getTopicId();
        if (myListBeanData.get(position).getCollectionIds().equals("1")) {
            presenter.postTopicCancelMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        } else {
            presenter.postTopicAddMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }
    }

    @Override
    public void showTopicAddMyCollecFail(String msg) {
        T.showShortCenter(getContext(), "" + msg);
    }

    @Override
    public void showTopicAddMyCollecSuccess() {
        // The list may have been reloaded since the tap, so the row is looked up again.
        mPraisePosition = findPraisePosition();
        if (mPraisePosition < 0) return;
        // The id is added only if missing, so repeated success callbacks do not duplicate it.
        if (!collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())) {
            collectionIds.add(myListBeanData.get(mPraisePosition).getTopicId());
        }
        myListBeanData.get(mPraisePosition).setCollectionIds("1");
        // The displayed count goes up by one, e.g. 4 → 5, without reloading the page.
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
            // Integer.valueOf makes this remove(Object), dropping the id itself; remove(int) would
            // treat an id of 12 as index 12.
            collectionIds.remove(Integer.valueOf(myListBeanData.get(mPraisePosition).getTopicId()));
        }
        myListBeanData.get(mPraisePosition).setCollectionIds("0");
        // The count is lowered only while above zero, so it never shows a negative value.
        if (myListBeanData.get(mPraisePosition).getCollectionTimes() > 0) {
            myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes() - 1);
        }

        adapter.setFriendCircleBeans(myListBeanData);
        adapter.notifyItemChanged(mPraisePosition);
    }

    /**
     * Linear scan for the first row with the tapped topic id; returns -1 when the row is gone,
     * e.g. after a delete or a reload without it, and the callbacks then do nothing.
     */
    private int findPraisePosition() {
        for (int i = 0; i < myListBeanData.size(); i++) {
            if (myListBeanData.get(i).getTopicId() == mPraiseTopicId) return i;
        }
        return -1;
    }

    //事件通知
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists eventCollectionLists) {
        // The event's list becomes collectionIds, and the refresh 300 ms later flags the rows
        // again against it.
        collectionIds = eventCollectionLists.getList();
        refreshLayout.autoRefresh(300);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_browe")
    private void onEventBrowenThread(EventBrowe eventCollectionLists) {
        // Browse and comment events only trigger a refresh, so view and comment counts are
        // reloaded from the server.
        refreshLayout.autoRefresh(300);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "event_my_send_comment")
    private void onEventMySendCommentThread(EventMySendComment eventMySendComment) {
        refreshLayout.autoRefresh(300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag makes the next initData run the full setup again.
        isRequest=false;//是否是tab切换
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if it is showing and the reference cleared, so no dialog
        // outlives the fragment.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }
}
