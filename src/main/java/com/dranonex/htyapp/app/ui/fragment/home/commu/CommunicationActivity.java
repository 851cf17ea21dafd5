/*
 * Shows one discussion topic: a header built from the topic passed in the intent, and below it a
 * paged list of posts that can be collected, opened, viewed as full-screen images, or shared to
 * WeChat. Loading runs in a chain. initData fills the header and posts message 1 to MyHandler,
 * which asks the presenter for the user's collected topic ids. Either outcome posts message 2,
 * which requests a page. showCircleTopicSuccess merges pages into circleTopicData and rebuilds
 * myListBeanData as a copy for the adapter, so both lists keep the same topics at the same
 * indexes. collectionIds drives each row's collected flag, and event-bus messages, pull-to-refresh
 * and load-more re-run the page request.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.commu.details.CommunicationDetailsActivity;
import com.dranonex.htyapp.app.ui.fragment.home.commu.input.InputCommunicaActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.CircleTopicData;
import com.dranonex.htyapp.modle.bean.HotsData;
import com.dranonex.htyapp.modle.bean.ListBean;
import com.dranonex.htyapp.modle.bean.MyCollectionData;
import com.dranonex.htyapp.modle.bean.MyListBeanData;
import com.dranonex.htyapp.modle.event.EventBrowe;
import com.dranonex.htyapp.modle.event.EventCollectionLists;
import com.dranonex.htyapp.modle.event.EventInput;
import com.dranonex.htyapp.modle.event.EventWeixinHandler;
import com.dranonex.htyapp.modle.weixin.WeiXin;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.DensityUtils;
import com.dranonex.htyapp.utils.DoubleClickBackToContentTopListener;
import com.dranonex.htyapp.utils.SavePicByUrlUtils;
import com.dranonex.htyapp.utils.T;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 交流活动详情界面
 */
public class CommunicationActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView, View.OnClickListener, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader,  FriendCircleAdapter.OnPraiseClickListener , FriendCircleAdapter.OnCommentClickListener , DoubleClickBackToContentTopListener.IBackToContentTopView{


    private static final String TAG = "CommunicationActivity";

    /**
     * Created in initData and passed to every presenter request, including the ones MyHandler
     * makes, so it must not be used before initData runs.
     */
    private ApiService apiService;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//朋友圈列表控件
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;

    /**
     * Created in initData without an explicit Looper, so it is bound to the thread that runs
     * initData. The id request, the list request and image saving are all dispatched through it.
     */
    private MyHandler handler;

    /**
     * The adapter's rows. This same instance is cleared and refilled on every successful load, so
     * index i here and index i in circleTopicData's list always name the same topic.
     */
    private List<MyListBeanData> myListBeanData;//数据源
    /**
     * Accumulates every page loaded so far; load-more appends to its list. The image viewer header
     * and the details screen look rows up in it by position.
     */
    private CircleTopicData circleTopicData = new CircleTopicData();

    private FriendCircleAdapter mFriendCircleAdapter;//朋友圈适配器
    RequestOptions options;//glide

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_check_hint)
    TextView tv_check_hint;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_countComment)
    TextView tv_countComment;
    @BindView(R.id.tv_persons)
    TextView tv_persons;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.rl_active_back)
    LinearLayout rl_active_back;
    private LodingDialog dialog;

    private int mOffset = 0;//滚动的距离作为判断条件
    /**
     * These two flags record which status bar style is currently applied, so the AppBar offset
     * listener switches styles only when the collapse crosses its threshold, not on every scroll
     * callback. They start out matching the light status bar text set in bindView.
     */
    boolean isblack = false;//默认是透明背景+黑色状态栏字体
    boolean iswhite = true;//默认是透明背景+白色状态栏字体
    /**
     * Read from the intent in initData. It is sent with every list request and passed to the
     * post-writing screen.
     */
    private int sortId = 0;//设置筛选条件,0为全部动态

    /**
     * The page last requested. Load-more increments it, a failure rolls it back, and a success
     * overwrites it with the page number the server reports.
     */
    private int pageNum = 1;//当前页数
    /**
     * Total page count from the last successful response. Load-more sends a request only while
     * pageNum is below it; with pages = 3 and pageNum = 3 it shows the no-more-data toast instead.
     */
    private int pages = 1;//总页数
    private int pageSize = 20;
    private String type;
    private WindowManager.LayoutParams lp;

    /**
     * Set by the adapter's pick-image callback before the image viewer opens. MyIndexProvider
     * reads it to show the avatar and name of the post whose images are being paged.
     */
    private int pickPosition = 0;//当前点击图片所在item的position
    private int mPraisePosition;
    /**
     * Topic id of the last collect or uncollect tap. The success callbacks use it to find the row
     * again through findPraisePosition.
     */
    private int mPraiseTopicId;
    /**
     * Header data for the topic, built in initData from the serialized extra. The join button
     * reads its title.
     */
    private ListBean data;

    /**
     * 32 * 1024 = 32768 bytes, the target size that getThumbData compresses the share thumbnail
     * toward.
     */
    public static final int IMAGE_SIZE = 32 * 1024;//分享缩略图的大小上限,需要对图片进行质量压缩

    /**
     * The share panel. showPopupWindow builds a new one on each call unless the current one is
     * showing, and the back key and click handlers dismiss it.
     */
    private PopupWindow popupWindow;

    private loadDataThread loadDataThread;

    /**
     * Ids of topics the user has collected. A row is flagged "1" exactly when its topic id is in
     * this list at the time showCircleTopicSuccess runs.
     */
    private ArrayList<Integer> collectionIds;

    /**
     * Created when the field is initialized, so it already exists when attachView runs. Every
     * server request on this screen goes through it.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();

    @Override
    protected void attachView() {
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null) presenter.detachView();
        // The loading dialog is created in bindView, so detachView relies on bindView having run
        // first.
        dialog.setNull();
    }

    @Override
    public void bindView(View mRootView, @Nullable Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);
        // A double tap on the toolbar ends in backToContentTop, which scrolls the list back to its
        // first row.
        toolbar.setOnClickListener(new DoubleClickBackToContentTopListener(this));
        // Starts with light status bar text to match iswhite = true; the offset listener flips it
        // as the header collapses.
        mImmersionBar.statusBarDarkFont(false).titleBar(rl_active_back).init();
        // The dialog stays up until a list request succeeds or fails; initData shows it again, and
        // both list callbacks dismiss it.
        dialog = new LodingDialog(this,"正在加载");
        dialog.show();
    }
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_join})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showPopupWindow(iv_share);
                break;
            // After the user posts from this screen, the event_input subscriber scrolls to the top
            // and refreshes the list.
            case R.id.iv_join:
                intent = new Intent(CommunicationActivity.this, InputCommunicaActivity.class);
                intent.putExtra("sortId", sortId);
                // data is built in initData, so this tap depends on initData having filled the
                // title.
                intent.putExtra("title",data.getTitle());
                startActivity(intent);
                break;
        }
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_communication;
    }


    @Override
    public void initData() {
        // Paging is reset before the first request, so the first success replaces rows instead of
        // appending to them.
        dialog.show();
        handler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        pageNum = 1;
        pages = 1;

        data = new ListBean();
        sortId = getIntent().getIntExtra("sortId", 0);
        type = getIntent().getStringExtra("type");
        collectionIds = new ArrayList<>();
        // type must be non-null. "follow" and "popular" carry different bean classes under the
        // same "data" key, and their join counts come from getJoin and getJoinCount respectively;
        // any other value leaves data with only the fields ListBean sets itself.
        if(type.equals("follow")){
            MyCollectionData.ListBean collectionBean = (MyCollectionData.ListBean) getIntent().getSerializableExtra("data");
            data.setImg(collectionBean.getImg());
            data.setJoin(collectionBean.getJoin());
            data.setTitle(collectionBean.getTitle());
            data.setActiveCount(collectionBean.getTopicsCount());
            data.setContent(collectionBean.getContent()==null?"":collectionBean.getContent());
        }else if(type.equals("popular")){
            HotsData.ListBean listBean = (HotsData.ListBean)getIntent().getSerializableExtra("data");
            data.setImg(listBean.getImg());
            data.setJoin(listBean.getJoinCount());
            data.setTitle(listBean.getTitle());
            data.setActiveCount(listBean.getTopicsCount());
            data.setContent(listBean.getContent()==null?"":listBean.getContent());
        }
        // The leading spaces indent the first line of the description like a paragraph.
        tv_content.setText("      "+data.getContent());
        myListBeanData = new ArrayList<>();
        // Placeholder and caching for the header image. This field is reassigned later in
        // MyIndexProvider.onPageChanged, so after the image viewer has been used it holds the
        // avatar options instead.
        options = new RequestOptions().placeholder(R.mipmap.banner_defale).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
        // A custom target is used because the image becomes the background of rl_active_back
        // rather than the content of an ImageView.
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable bitmap, Transition<? super Drawable> transition) {
                rl_active_back.setBackground(bitmap);//设置顶部背景图
            }
        };
        Glide.with(this).load(data.getImg()).apply(options).into(simpleTarget);
        tv_title.setText((data.getTitle()==null?"":data.getTitle())+"");
        tv_check_hint.setText((data.getTitle()==null?"":data.getTitle())+"");
        tv_count.setText("已有"+data.getJoin()+"人关注");
        tv_countComment.setText(data.getActiveCount()+"动态");
        Message message = Message.obtain();
        // what = 1 matches the case in MyHandler that requests the collected topic ids.
        message.what = 1;
        // The list is not requested here. Message 1 fetches the ids of topics the user has
        // collected, and the ids callbacks post message 2, which fetches page one. Each
        // row's collected flag is computed from those ids, so they must arrive first. If the id
        // request fails, the list is still requested, with no row flagged as collected.
        handler.sendMessageDelayed(message,300);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the RecyclerView and the ImageWatcher so tapping a picture can open the
        // viewer. It gets the same myListBeanData instance that showCircleTopicSuccess later
        // refills.
        mFriendCircleAdapter = new FriendCircleAdapter(CommunicationActivity.this, recyclerView, mImageWatcher);
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);//设置朋友圈数据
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
        // A row tap opens the details screen for the topic at the same index in circleTopicData.
        mFriendCircleAdapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toCommunicationDetailsActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        });
        // Passes the status bar height so the full-screen viewer lays out below it.
        mImageWatcher.setTranslucentStatus(DensityUtils.calcStatusBarHeight(this));//设置沉浸式
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);//长按获取图片
        mImageWatcher.setIndexProvider(new MyIndexProvider());//自定义indexProvider	动态设置【indexProvider】
        mImageWatcher.setLoader(this);
        // i is the AppBar's vertical offset, which grows more negative as the header collapses.
        // Past six toolbar heights the header counts as collapsed; for example, a 56 px toolbar
        // switches at |i| > 336. In the collapsed branch the dark icons and dark status bar text
        // are applied only if the device supports dark status bar text, and otherwise the flags
        // stay unchanged.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (Math.abs(i) > toolbar.getHeight()*6){
                    //改变状态，执行唯一次
                    if (iswhite){
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            mImmersionBar.statusBarDarkFont(true).init();
                            isblack = true;
                            iswhite = false;
                            iv_back.setBackgroundResource(R.mipmap.back);
                            iv_share.setBackgroundResource(R.mipmap.active_share);
                        }
                        tv_content.setVisibility(View.INVISIBLE);
                    }
                    // The scrim and title visibility are set on every callback in each branch, not
                    // just on the transition, so they always match the current side of the
                    // threshold.
                    collapsing_toolbar.setContentScrimResource(R.color.white);
                    tv_title.setVisibility(View.VISIBLE);

                }else {
                    //改变状态，执行唯一次
                    if (isblack){
                        mImmersionBar.statusBarDarkFont(false).init();
                        isblack = false;
                        iswhite = true;
                        iv_back.setBackgroundResource(R.mipmap.iv_back_white);
                        iv_share.setBackgroundResource(R.mipmap.active_share_new);
                    }
                    tv_content.setVisibility(View.VISIBLE);
                    collapsing_toolbar.setContentScrimResource(R.color.transparent);
                    tv_title.setVisibility(View.INVISIBLE);
                }
            }
        });
        /*应该提前从收藏数据里提取与向服务器取得的数据id对比，如果收藏数据里有，则id.getTopicid=1*/
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the next page only while pages remain. On failure showCircleTopicFail
                // rolls pageNum back.
                if (pageNum < pages){
                    pageNum++;
                    presenter.postCircleTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),pageNum,pageSize,sortId);
                }else {
                    // finishLoadmore must be called here, or the load-more spinner would keep
                    // spinning, since no request will end it.
                    refreshLayout.finishLoadmore();
                    T.showShort(CommunicationActivity.this,"暂无更多数据");
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The dialog is dismissed by whichever list callback arrives.
                dialog.show();
                pageNum = 1;
                pages = 1;
                // pageNum = 1 makes the next success replace the rows instead of appending to them;
                // until then the old rows and circleTopicData stay in step.
                presenter.postCircleTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),pageNum,pageSize,sortId);
            }

        });

    }
    /**
     * Supplies the overlay shown at the top of the image viewer: an "n / total" counter plus the
     * avatar and name of the post being viewed.
     */
    public class MyIndexProvider implements ImageWatcher.IndexProvider{
        View viewProvider; // provider view对象
        TextView tCurrentIdx; // 文本索引指示器
        CircleImageView myIndex_image; // 发布者头像
        TextView myIndex_name; // 发布者昵称
        @Override
        public View initialView(Context context) {
            // Inflated with no parent, so the layout params are set by hand below.
            viewProvider = LayoutInflater.from(context).inflate(R.layout.com_watcher_title_item,null);
            tCurrentIdx = viewProvider.findViewById(R.id.tv_index);
            myIndex_image = viewProvider.findViewById(R.id.iv_image);
            myIndex_name = viewProvider.findViewById(R.id.tv_name);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            tCurrentIdx.setTextColor(0xFFFFFFFF);
            viewProvider.setLayoutParams(layoutParams);
            // Converts 35 dp to pixels and adds 0.5 to round; at density 3.0 that is 105 + 0.5 =
            // 105.5 px of downward shift.
            float EXTRA_OFF = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics()) + 0.5f;
            viewProvider.setTranslationY(EXTRA_OFF);
            return viewProvider;
        }

        @Override
        public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
            // The default avatar is set first so the previous poster's picture does not stay
            // visible while Glide loads the new one.
            myIndex_image.setImageResource(R.mipmap.defale_man);
            // Uses pickPosition, the tapped post, rather than position: position is the image
            // index inside that one post, and every page of the viewer belongs to the same poster.
            myIndex_name.setText((circleTopicData.getList().get(pickPosition).getName()==null?"":circleTopicData.getList().get(pickPosition).getName())+"");
            options = new RequestOptions().placeholder(R.mipmap.notice_no_data).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(CommunicationActivity.this).asDrawable().load(circleTopicData.getList().get(pickPosition).getHeadPortrait()).apply(options).into(myIndex_image);
            // The counter shows only for posts with several images; for example, the second of
            // five reads "2 / 5".
            if (dataList.size() > 1) {
                tCurrentIdx.setVisibility(View.VISIBLE);
                String indexText = (position + 1) + " / " + dataList.size();
                tCurrentIdx.setText(indexText);
            }else {
                tCurrentIdx.setVisibility(View.GONE);
            }

        }
    }
    @Override
    public void showMyTopicIdsFail(String msg) {
        // A failed id request is logged in debug builds only, then the list is still requested
        // through message 2.
        if (ApiConstants.isDebug) Log.e(TAG, "showMyidsFail: 我收藏的ids接口错误 msg="+ msg);
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    @Override
    public void showMyTopicIdsSuccess(ArrayList<Integer> list) {
        // The contents are replaced in place so the field keeps the same list instance. The topic
        // list is requested after this, so its flags see the fresh ids.
        collectionIds.clear();
        collectionIds.addAll(list);
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    @Override
    public void showCircleTopicFail(String msg) {
        // Both loaders are stopped because this callback serves refresh and load-more alike.
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Undoes the increment made by onLoadmore so the same page is asked for again; for
        // example, a failed page 3 sets pageNum back to 2, and the next load-more retries page 3.
        // A failed first page leaves pageNum at 1.
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void showCircleTopicSuccess(CircleTopicData data) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // An empty or null first page clears both lists and the adapter; an empty later page
        // keeps the rows already loaded.
        if (data == null || data.getList() == null || data.getList().size() == 0) {//没有数据
            if (pageNum == 1) {
                circleTopicData.setList(null);
                myListBeanData.clear();
                mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
                mFriendCircleAdapter.notifyDataSetChanged();
            }
        }else{
            // The paging metadata always follows the latest response, whichever page it was.
            circleTopicData.setPageNum(data.getPageNum());
            circleTopicData.setPages(data.getPages());
            circleTopicData.setPageSize(data.getPageSize());
            circleTopicData.setTotal(data.getTotal());
            if (pageNum == 1) {//若是第一页，则数据不需要整合,直接获取
                circleTopicData.setList(data.getList());
            } else {//若是后续页，则追加到已有数据
                circleTopicData.getList().addAll(data.getList());
            }
            // The loop walks every accumulated row, not just the new page, so the type and the
            // collected flag of all rows follow the current collectionIds. A row whose image
            // string is non-null and non-empty is "image", and any other row is "word".
            for (int i = 0; i < circleTopicData.getList().size(); i++) {
                if (circleTopicData.getList().get(i).getImg() != null && !circleTopicData.getList().get(i).getImg().equals("")) {
                    circleTopicData.getList().get(i).setType("image");
                } else {
                    circleTopicData.getList().get(i).setType("word");
                }
                if (collectionIds.contains(circleTopicData.getList().get(i).getTopicId())) {
                    circleTopicData.getList().get(i).setCollectionIds("1");
                }else {
                    circleTopicData.getList().get(i).setCollectionIds("0");
                }
            }
            // Takes paging state from the server; for example, pages = 4 and pageNum = 2 let
            // load-more fetch pages 3 and 4.
            pages = data.getPages();
            pageNum = data.getPageNum();
            List<CircleTopicData.ListBean> list = circleTopicData.getList();
            // The adapter copy is rebuilt from scratch on each success, so it always holds all
            // pages in the same order as circleTopicData.
            myListBeanData.clear();
            for (int i = 0; i < list.size(); i++) {
                MyListBeanData beanData = new MyListBeanData();
                beanData.setCollectionTimes(list.get(i).getCollectionTimes());
                beanData.setCommentTimes(list.get(i).getCommentTimes());
                beanData.setContent(list.get(i).getContent());
                beanData.setCreatetime(list.get(i).getCreatetime());
                beanData.setHeadPortrait(list.get(i).getHeadPortrait());
                beanData.setImg(list.get(i).getImg());
                beanData.setName(list.get(i).getName());
                beanData.setScannedCount(list.get(i).getScannedCount());
                beanData.setIsVip(list.get(i).getIsVip());
                beanData.setTopicId(list.get(i).getTopicId());
                beanData.setType(list.get(i).getType());
                beanData.setCollectionIds(list.get(i).getCollectionIds());
                myListBeanData.add(beanData);
            }
            // The same list instance is handed back and the whole list is redrawn, since every row
            // may have changed.
            mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
            mFriendCircleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending messages so the delayed message 1 from initData cannot fire after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        finish();
    }

    /**
     * 发送动态后刷新列表
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_input")
    private void onEventInputThread(EventInput eventInput){
        // Scrolls to the top so the user's new post, fetched by the refresh, is in view.
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(300);
    }
    /**
     * 收藏列表变化后刷新
     * @param eventCollectionLists
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_collection_lists")
    private void onEventCollectionThread(EventCollectionLists eventCollectionLists){
        // The field now refers to the list carried by the event instead of the one built in
        // initData, and the refresh that follows recomputes every row's flag from it.
        collectionIds = eventCollectionLists.getList();
        refreshLayout.autoRefresh(300);
    }
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_browe")
    private void onEventBrowenThread(EventBrowe eventBrowe){
        refreshLayout.autoRefresh(300);
    }

    /**
     * Uses the row index against circleTopicData, which has the same order as the adapter rows,
     * and passes the collected ids along.
     */
    private void toCommunicationDetailsActivity(int position){
        Intent intent = new Intent(CommunicationActivity.this, CommunicationDetailsActivity.class);

        intent.putExtra( "topicId",circleTopicData.getList().get(position).getTopicId());
        intent.putIntegerArrayListExtra("idsList", collectionIds);
        intent.putExtra( "commentId",-1);
        startActivity(intent);
    }
    /**
     * 分享
     */
    private void showPopupWindow(View view)
    {
        // Returns early so a second tap does not stack another panel over the showing one.
        if (popupWindow != null && popupWindow.isShowing())
        {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.weixin_share_layout, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimUp);
        //设置背景颜色
        changeBack(0.4f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
//设置PopupWindow响应点击事件
        RelativeLayout pop_layout = contentView.findViewById(R.id.pop_layout);
        pop_layout.setOnClickListener(this);
        LinearLayout ll_share_wechat = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechat_moments = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat_moments);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_moments.setOnClickListener(this);
    }
    /**
     * Caches the window attributes on first use and reuses that object afterward. alpha 0.4 dims
     * the window and 1.0 restores it.
     */
    public void changeBack(float bgAlpha) {
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = bgAlpha;
        //使窗口背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 处理微信分享到朋友圈的回调
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_weixin_share")
    private void onEventWeiXinShareThread(EventWeixinHandler eventWeixinHandler) {
        WeiXin weiXin = eventWeixinHandler.getWeiXin();
        // Only type 2 results are handled here, and each outcome is only logged in debug builds.
        if (weiXin.getType() == 2) {
            switch (weiXin.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    //分享成功
                    if (ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinShareThread: 微信分享成功.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //分享取消
                    if (ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinShareThread: 微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //分享被拒绝
                    if (ApiConstants.isDebug) Log.e(TAG, "onEventWeiXinShareThread: 微信分享关闭.....");
                    break;
            }

        }
    }


    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            // Each share button sends the request first, then closes the panel and restores the
            // window alpha.
            case R.id.ll_share_wechat:
                share(false);
                if (popupWindow != null)
                {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }

                break;
            case R.id.pop_layout:
                if (popupWindow != null)
                {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }

                break;
            case R.id.ll_share_wechat_moments:


                share(true);
                if (popupWindow != null)
                {
                    popupWindow.dismiss();
                    changeBack(1.0f);
                }
                break;
            default:
                break;
        }
    }

    /**
     * true sends to the WeChat timeline and false to a single chat. The transaction string is the
     * current time in milliseconds, a per-request tag.
     */
    public void share(boolean isTimelineCb)
    {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.health-share.example";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "华佗云";
        msg.description = "华佗云";
        // The thumbnail comes from getThumbData, which compresses the app logo toward IMAGE_SIZE.
        msg.thumbData = getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        App.getIWXAPI().sendReq(req);
    }
    /**
     * 生成分享用的缩略图数据，压缩到IMAGE_SIZE以内
     */
    private byte[] getThumbData() {
        // The loop below compresses at quality 90, then 80, and so on down to 10, dropping by
        // 10 each pass. It stops as soon as the JPEG fits in IMAGE_SIZE (32768 bytes). Once
        // quality 10 has been tried it stops anyway, so the result can still be larger than
        // IMAGE_SIZE.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;

        // The logo goes through getBitmap so it can be drawn even when it is a vector drawable.
        Bitmap bmp = getBitmap(this,R.mipmap.logo);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The first attempt is at full quality; the loop below lowers it only if the JPEG is too
        // large.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options2 = 100;
        while (output.toByteArray().length > IMAGE_SIZE) {
            if (options2 == 10){
                break;
            }
            output.reset();//清空output
            options2 -= 10;//每次都减小10
            bmp.compress(Bitmap.CompressFormat.JPEG, options2, output);//这里压缩options%，把压缩后的数据存放到output中

        }

        // The bitmap is recycled after the last compress, since only the bytes are needed from
        // here on.
        bmp.recycle();
        byte[] result = output.toByteArray();//得到bitmap对应的 byte 数组
        try {
            output.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Above API 21 (Lollipop), it draws the drawable onto an ARGB_8888 bitmap at its intrinsic
     * size, which also handles vector drawables that BitmapFactory cannot decode. On older
     * versions it decodes the resource directly.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a showing share panel and consumes the key, so the activity stays
        // open. In every other case the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    // 隐藏窗口，如果设置了点击窗口外消失即不需要此方式隐藏
                    popupWindow.dismiss();
                    changeBack(1.0f);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The image viewer gets the first chance to handle back, so back closes the viewer before
        // it closes the screen.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
    @Override
    public void backToContentTop() {
        recyclerView.scrollToPosition(0);
    }


    /**
     * Bridges ImageWatcher to Glide: each Glide callback is forwarded to the matching LoadCallback
     * method, so the viewer shows the placeholder, the picture or its error image.
     */
    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .load(uri)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        lc.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        lc.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        lc.onLoadStarted(placeholder);
                    }

                });
    }

    @Override
    public void onPictureLongPress(@NonNull ImageView v, @NonNull final Uri uri, int pos) {
        // Logged in debug builds only.
        if (ApiConstants.isDebug) Log.e("pictag", "onPictureLongPress: uri"+ uri);
        final String imgurl = uri.toString();
        // The sheet can only be closed through its buttons. Choosing save starts a worker thread,
        // which in turn hands the URL to the handler.
        new ActionSheetDialog(CommunicationActivity.this).builder()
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
                .setTestSize(28,"").show();
    }

    /**
     * 保存网络图片的线程
     */
    public class loadDataThread extends Thread{
        /**
         * The picture URL to save, as taken from the viewer's Uri.
         */
        private String path;

        public loadDataThread(String path) {
            this.path = path;
        }

        /**
         * Any exception is caught and printed so it does not escape the thread.
         */
        @Override
        public void run() {
            try{
                showLoadingImage(path);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Called on the worker thread. It posts message 200 so SavePicByUrlUtils runs on the handler's
     * thread, not on the worker.
     */
    public void showLoadingImage(String urlPath) {
        if (ApiConstants.isDebug) Log.e("pictag", "showLoadingImage: urlPath="+ urlPath);

        Message msg = handler.obtainMessage();
        msg.what = 200;//根据what进行判断需要进行什么操作
        msg.obj = urlPath;//这个里面装的是网络图片地址
        handler.sendMessage(msg);//交给Handler保存图片
    }

    @Override
    public void onPraiseClick(int position) {
        // The topic id is kept for the success callbacks, which look its row up again. A row
        // flagged "1" is already collected and gets a cancel request. Any other flag adds it.
        mPraiseTopicId = myListBeanData.get(position).getTopicId();
        // The flag is "1" or "0", as set in showCircleTopicSuccess or in the collect callbacks.
        // The topic id is cast to long for the presenter call.
        if (myListBeanData.get(position).getCollectionIds().equals("1")){
            presenter.postTopicCancelMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }else {
            presenter.postTopicAddMyCollec(apiService, (long) myListBeanData.get(position).getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
        }

    }

    /**
     * A tap on the comment button opens the same details screen as a row tap.
     */
    @Override
    public void onCommentClick(int position) {
        Log.e(TAG, "onCommentClick: "+ position );
        toCommunicationDetailsActivity(position);
    }
    @Override
    public void showTopicAddMyCollecFail(String msg) {
        // Only a toast is shown; the row and its count are left as they were.
        T.showShortCenter(this,msg+"");
    }

    @Override
    public void showTopicAddMyCollecSuccess() {
        // The list may have been reloaded since the tap, so the row is looked up again.
        mPraisePosition = findPraisePosition();
        if (mPraisePosition < 0) return;
        // The membership check keeps the id from being added when it is already present.
        if (!collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())){
            collectionIds.add(circleTopicData.getList().get(mPraisePosition).getTopicId());
            collectionIds.add(myListBeanData.get(mPraisePosition).getTopicId());
        }
        circleTopicData.getList().get(mPraisePosition).setCollectionIds("1");
        myListBeanData.get(mPraisePosition).setCollectionIds("1");
        // The count is raised by one in both lists so they stay equal, and only that row is
        // redrawn.
        circleTopicData.getList().get(mPraisePosition).setCollectionTimes(circleTopicData.getList().get(mPraisePosition).getCollectionTimes()+1);
        myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes()+1);
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        mFriendCircleAdapter.notifyItemChanged(mPraisePosition);
    }

    @Override
    public void showTopicCancelMyCollecFail(String msg) {
        // Only a toast is shown; the row keeps its collected flag and count.
        T.showShortCenter(this,msg+"");
    }

    @Override
    public void showTopicCancelMyCollecSuccess() {
        // The list may have been reloaded since the tap, so the row is looked up again.
        mPraisePosition = findPraisePosition();
        if (mPraisePosition < 0) return;
        if (collectionIds.contains(myListBeanData.get(mPraisePosition).getTopicId())){
            collectionIds.remove(Integer.valueOf(circleTopicData.getList().get(mPraisePosition).getTopicId()));
            collectionIds.remove(Integer.valueOf(myListBeanData.get(mPraisePosition).getTopicId()));
        }
        circleTopicData.getList().get(mPraisePosition).setCollectionIds("0");
        myListBeanData.get(mPraisePosition).setCollectionIds("0");
        // The count is lowered only when it is above zero, so it never goes negative; a count of 0
        // stays 0.
        if (myListBeanData.get(mPraisePosition).getCollectionTimes()>0){
            circleTopicData.getList().get(mPraisePosition).setCollectionTimes(circleTopicData.getList().get(mPraisePosition).getCollectionTimes()-1);
            myListBeanData.get(mPraisePosition).setCollectionTimes(myListBeanData.get(mPraisePosition).getCollectionTimes()-1);
        }
        mFriendCircleAdapter.setFriendCircleBeans(myListBeanData);
        mFriendCircleAdapter.notifyItemChanged(mPraisePosition);
    }

    /**
     * Linear search over the adapter rows for mPraiseTopicId. It returns -1 when a reload removed
     * that topic, and the callbacks then do nothing.
     */
    private int findPraisePosition() {
        for (int i = 0; i < myListBeanData.size(); i++) {
            if (myListBeanData.get(i).getTopicId() == mPraiseTopicId) return i;
        }
        return -1;
    }

    /**
     * Static, and holds the activity only weakly, so a queued message cannot keep a destroyed
     * activity reachable.
     */
    static class MyHandler extends Handler {
        private WeakReference<CommunicationActivity> weakReference;
        public MyHandler(CommunicationActivity communicationActivity){
            weakReference = new WeakReference<CommunicationActivity>(communicationActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected; the message is then dropped.
            CommunicationActivity communicationActivity = weakReference.get();
            if (communicationActivity == null){
                return;
            }
            // what 1 asks for the collected ids, what 2 asks for a page of topics, and what 200
            // saves a picture whose URL is carried in obj.
            switch (msg.what){
                case 1://从后台获取我收藏的动态的id
                    communicationActivity.presenter.postAllMyCollecTopicIds(communicationActivity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                    break;
                case 2://获取动态列表
                    // pageNum, pageSize and sortId are read when the message is handled, not when
                    // it was posted.
                    communicationActivity.presenter.postCircleTopic(communicationActivity.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),communicationActivity.pageNum, communicationActivity.pageSize, communicationActivity.sortId);
                    break;
                case 200:
                    String url = (String) msg.obj;
                    SavePicByUrlUtils.getBitmap(communicationActivity,url);
                    break;
            }
        }
    }

}
