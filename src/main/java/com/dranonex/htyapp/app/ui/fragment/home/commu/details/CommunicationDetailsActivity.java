/*
 * Shows one community topic with its author header, text, image grid and a paged list of comments,
 * and lets the user collect the topic, like, reply to, copy, delete or report comments, and view
 * or save images. Presenter results arrive through the CommunicaContract callbacks, which mostly
 * post numbered messages to MyHandler, so UI updates and follow-up requests run from handleMessage
 * against a weakly held activity. Initial loading is chained: message 10 requests the topic
 * details, the user's liked comment ids and the user's own comment ids, and either outcome of the
 * liked-id request posts message 7, which fetches the comment page. Comment actions share the
 * selected index mPosition and the id lists priseIds, commentIds and collectionIds, which decide
 * each row's like state, the delete-or-report choice and the collected icon. When a comment id
 * comes in the intent, the first comment load that contains it triggers a delayed smooth scroll
 * (message 11) and a later background reset (message 12).
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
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
import com.dranonex.htyapp.app.ui.fragment.home.commu.NineGridView;
import com.dranonex.htyapp.app.ui.fragment.home.commu.NineImageAdapter;
import com.dranonex.htyapp.app.ui.fragment.home.commu.accusa.AccusationActivity;
import com.dranonex.htyapp.app.ui.fragment.home.commu.reply.CommunicationReplyActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.TopSmoothScroller;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.ToPicDetails;
import com.dranonex.htyapp.modle.bean.TopicComment;
import com.dranonex.htyapp.modle.event.EventBrowe;
import com.dranonex.htyapp.modle.event.EventCollectionLists;
import com.dranonex.htyapp.modle.event.EventDetele;
import com.dranonex.htyapp.modle.event.EventDialogFrag;
import com.dranonex.htyapp.modle.event.EventMySendComment;
import com.dranonex.htyapp.modle.event.EventUpCommentDetails;
import com.dranonex.htyapp.modle.event.EventZan;
import com.dranonex.htyapp.utils.ActionSheetDialog;
import com.dranonex.htyapp.utils.CustomDialogFragment;
import com.dranonex.htyapp.utils.DensityUtils;
import com.dranonex.htyapp.utils.RecyclerViewDivider;
import com.dranonex.htyapp.utils.SavePicByUrlUtils;
import com.dranonex.htyapp.utils.T;
import com.dranonex.htyapp.utils.Timeutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract for every network result. It also implements
 * ImageWatcher's loader and long-press listener, so the full-screen image viewer loads pictures
 * through Glide and offers saving.
 */
public class CommunicationDetailsActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView, ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener {
    private static final String TAG = "CommunicationDetailsActivity";
    /**
     * Set in initData only when a commentId extra is present. Message 11 clears it once the scroll
     * starts. A load that does not find the id leaves it set, so the next page is searched again.
     */
    private boolean isNeedScroll=false;//是否需要跳转到指定位置
    /**
     * Index into topicComment's list of the top-level comment that holds commentId, or -1 when
     * there is none. It is handed to the adapter with the list on each redraw and is the target of
     * the smooth scroll in message 11.
     */
    private int commendIdPosition=-1;//commendId在adpater中的位置

    /**
     * Stays -1 when the extra is absent, which turns the scroll-to-comment path off.
     */
    private int commentId;//前一个界面传入的评论id
    /**
     * Rebuilt on each load that needs a scroll. It maps every top-level comment id and every child
     * comment id to the index of the top-level comment in the list.
     */
    private HashMap<Integer, Integer> map;

    /**
     * Header row, inflated in initData and added to the adapter, so list positions reported by
     * item clicks are shifted by one. The view fields below point into it.
     */
    private View headView;
    CircleImageView headimage;
    TextView username;
    TextView times;
    TextView details_looks;
    TextView tv_text;
    ImageView details_paise;
    /**
     * Comment action sheet. A new instance is built on every showPopupWindowCommont call, and this
     * field refers to the latest one, which changeBackCommont and the reply button dismiss.
     */
    private PopupWindow popupWindow;
    /**
     * Small copy bubble shown above the topic text on long press; it is built once in
     * setPopupWindow and reused.
     */
    private PopupWindow popupWindowWord;
    /**
     * Measured size of the copy bubble, used to center it horizontally over the text and place it
     * just above.
     */
    private int popupWidth, popupHeight;

    /**
     * Accumulates comment pages: page 1 replaces its list and later pages append to it. Its list
     * is set to null when page 1 comes back empty.
     */
    private TopicComment topicComment = new TopicComment();

    /**
     * One instance for the whole screen. showTopicDetailsSuccess copies fields into it rather than
     * replacing it, and the handler, click listeners and image overlay all read it.
     */
    private ToPicDetails toPicDetails = new ToPicDetails();

    /**
     * Glide options for the header avatar. MyIndexProvider.onPageChanged replaces this field with
     * options that use a different placeholder, so later header loads pick those up.
     */
    RequestOptions options;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LodingDialog dialog;
    /**
     * Presenter that every request goes through; attachView and detachView bind this view to it
     * and unbind it.
     */
    private CommunicaPresenter presenter = new CommunicaPresenter();

    /**
     * Current comment page, counted from 1. Load-more increments it before the request, and a
     * failed comment load steps it back.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last successful comment response. Load-more only requests while
     * pageNum is below it; for example, pageNum 3 with pages 3 shows the no-more-data toast
     * instead.
     */
    private int pages = 1;
    private int pageSize = 20;
    int topicId = 0;

    /**
     * Created first in initData because every presenter callback posts to it. Its queued messages
     * are cleared in onDestroy.
     */
    private MyHandler handler;

    TextView tv_details_com;
    TextView tv_details_praise;

    LinearLayoutManager linearLayoutManager;
    private CommunDetailsAdapter adapter;

    ImageView iv_vip;

    /**
     * Topic ids the user has collected, passed in by the intent. Messages 2 and 3 add or remove
     * this topic and broadcast the list.
     */
    private ArrayList<Integer> collectionIds;
    /**
     * Ids of the user's own comments. When the action sheet opens, a comment in this list gets the
     * delete option and any other comment gets report.
     */
    private ArrayList<Integer> commentIds;
    /**
     * Ids of comments the user has liked. It drives each row's like flag and the like-or-unlike
     * choice in onReplysClick.
     */
    private ArrayList<Integer> priseIds;

    /**
     * Parallel lists built from the topic's comma-separated image string. imageUrls feeds the grid
     * adapter and imageUri feeds the full-screen viewer, so both must be cleared and filled
     * together.
     */
    private List<String> imageUrls;
    private List<Uri> imageUri;
    private NineImageAdapter nineImageAdapter;
    RelativeLayout rl_details_prise;
    FragmentManager manager;
    /**
     * One dialog fragment is reused for every comment and reply; showKeys sets its type and ids
     * before each show.
     */
    CustomDialogFragment dialogFragment;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;

    private int mPosition;
    /**
     * Cleared by both the like success callback and the like failure callback.
     */
    private boolean isZanPending = false;
    /**
     * Last save-image thread started from the picture long-press sheet; onDestroy drops the
     * reference.
     */
    private loadDataThread loadDataThread;
    /**
     * Center-crop options for the nine-grid thumbnails, built in initData.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    NineGridView nineGridView;
    @BindView(R.id.tv_accusation)
    TextView tv_accusation;

    /**
     * Builds the copy bubble and the location buffer. initData runs it before it attaches the
     * long-press listener, because that listener reads popupWindowWord, popupWidth, popupHeight
     * and location.
     */
    private void setPopupWindow() {//添加弹出的popupwindow
        textView_copy = new TextView(this);
        textView_copy.setBackgroundResource(R.mipmap.copy);
        //强制指定范围
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView_copy.setLayoutParams(params);
        textView_copy.setGravity(Gravity.CENTER);
        textView_copy.setPadding(0,0,0,20);
        textView_copy.setText("复制");
        textView_copy.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
        textView_copy.setTextColor(Color.WHITE);
        // Focusable, so the bubble takes input focus while it is shown.
        popupWindowWord = new PopupWindow(textView_copy, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        location = new int[2];
        textView_copy.measure(0,0);//计算view宽高，这里必须先将控件强制宽高指定，否则下面获取到的值有问题
        popupWindowWord.setFocusable(true);
        popupWidth = textView_copy.getMeasuredWidth();
        popupHeight = textView_copy.getMeasuredHeight();
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_communication_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set on the window before the base onCreate runs. ADJUST_PAN makes
        // the window pan rather than resize when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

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
        // dialog is created in bindView, so this call relies on bindView having run.
        dialog.setNull();
    }

    /**
     * Sets up the toolbar with a back arrow that finishes the activity. It also creates the
     * loading dialog that initData shows, so the dialog must exist before initData runs.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init(); //解决状态栏和布局重叠问题
        dialog = new LodingDialog(this, "正在加载");
    }

    /**
     * The comment button calls showKeys with type 0 and parent 0, so the input dialog posts a
     * top-level comment on this topic.
     */
    @OnClick({R.id.tv_showKeys, R.id.rl_priase, R.id.tv_accusation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_accusation:
                Intent intent = new Intent(this, AccusationActivity.class);
                intent.putExtra("type",1);//来源话题
                startActivity(intent);
                break;
            case R.id.tv_showKeys://评论
                showKeys(0, 0,false);
                break;
        }
    }

    /**
     * Records the type in lastKeysType, which message 5 reads after a successful post. Type 1
     * without isDialog dims the window to 0.6 and opens the comment action sheet. Type 1 with
     * isDialog, and every other type, opens the input dialog with the topic id and parent id. For
     * example, the sheet's reply button calls showKeys(1, id, true), which reaches the dialog
     * branch.
     */
    public void showKeys(int type, int parentId,boolean isDialog) {
        lastKeysType = type;

        if (type==1){
            if (!isDialog){
                changeBack(0.6f);
                showPopupWindowCommont(type, parentId);
            }else {
                dialogFragment.setType(type, topicId,parentId);//评论全部的
                dialogFragment.show(manager, "custom");
            }
        }else {
            dialogFragment.setType(type, topicId,parentId);//评论全部的
            dialogFragment.show(manager, "custom");
        }

    }

    /**
     * Order matters here. The handler and apiService are created before any request, the views are
     * looked up before listeners are attached, and the real data requests wait for message 10
     * after 300 ms.
     */
    @Override
    public void initData() {
        handler = new MyHandler(this);
        // The loading dialog is dismissed by the topic-details and comment-page callbacks, whether
        // they succeed or fail.
        dialog.show();
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        topicId = getIntent().getIntExtra("topicId", 0);
        collectionIds = getIntent().getIntegerArrayListExtra("idsList");
        // -1 means there is no target comment; any other value turns on the scroll-to-comment
        // path.
        commentId= getIntent().getIntExtra("commentId",-1);
        if (commentId!=-1)
            isNeedScroll=true;

        // These lists are created here and afterwards only cleared and refilled, so the adapters
        // and callbacks that hold them keep seeing the same instances.
        commentIds = new ArrayList<>();
        priseIds = new ArrayList<>();
        imageUrls = new ArrayList<>();
        imageUri = new ArrayList<>();
        imageUrls.clear();
        imageUri.clear();

        setPopupWindow();
        manager = getSupportFragmentManager();
        dialogFragment = new CustomDialogFragment();
        headView = View.inflate(this, R.layout.communication_details_headlayout, null);
        headimage = headView.findViewById(R.id.iv_friend_circle_details_headimage);
        username = headView.findViewById(R.id.tv_friendcircle_details_username);
        iv_vip = headView.findViewById(R.id.iv_vip);
        times = headView.findViewById(R.id.tv_friendcircle_details_time);
        details_looks = headView.findViewById(R.id.tv_friendcircle_details_looks);
        details_paise = headView.findViewById(R.id.iv_commun_details_paise);
        rl_details_prise = headView.findViewById(R.id.rl_details_prise);
        // Toggles the collection based on isCollection, which message 1 sets from collectionIds.
        // The icon and the list only change when a success callback posts message 2 or 3.
        rl_details_prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollection) {
                    if (ApiConstants.isDebug) Log.e("CommunicationDetailsActivity", "onViewClicked: -----goto  取消收藏");
                    presenter.postTopicCancelMyCollec(apiService, (long) toPicDetails.getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
                } else {
                    if (ApiConstants.isDebug) Log.e("CommunicationDetailsActivity", "onViewClicked: -----goto  添加收藏");
                    presenter.postTopicAddMyCollec(apiService, (long) toPicDetails.getTopicId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
                }
            }
        });

        tv_text = headView.findViewById(R.id.tv_text);
        nineGridView = headView.findViewById(R.id.nine_grid_view);
        tv_details_com = headView.findViewById(R.id.tv_details_com);
        tv_details_praise = headView.findViewById(R.id.tv_details_praise);

        // Centers the bubble over the text and places it above. With the view at x 100, width 600
        // and bubble width 80, x is 100 + 300 - 40 = 360, and y is the view's top minus the bubble
        // height. The copy listener is reattached on each show and copies the topic content.
        tv_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                view.getLocationOnScreen(location);
                if (!popupWindowWord.isShowing()){
                    popupWindowWord.showAtLocation(view, Gravity.NO_GRAVITY, location[0]+view.getWidth()/2-popupWidth/2, location[1]-popupHeight);
                    textView_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindowWord.dismiss();
                            ClipboardManager cm = (ClipboardManager) getSystemService(CommunicationDetailsActivity.this.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText(null, toPicDetails.getContent()));
                            T.showShortCenter(CommunicationDetailsActivity.this,"复制成功");
                        }
                    });
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // The dialog's callback passes 0 for the delete choice; any other value only closes it.
        // The comment deleted is the one at mPosition, so that index must still point at the
        // comment chosen from the action sheet.
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int i) {
                confirmDialog.dismiss();
                if (i == 0) {//删除
                    if (ApiConstants.isDebug) {
                        Log.e("CommunicationDetailsActivity", "callback: 删除的位置=" + mPosition);
                        Log.e("CommunicationDetailsActivity", "callback: topicComment.getList().get(mPosition).getId()=" + topicComment.getList().get(mPosition).getId());
                    }
                    presenter.postDeteleComment(apiService, (long) topicComment.getList().get(mPosition).getId(), ApiConstants.getCurrentLanguage(), Constants.getToken());
                }
            }
        });

        options = new RequestOptions()
                .placeholder(R.mipmap.banner_defale)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Records a view of the topic. Success posts message 4, which broadcasts a browse event;
        // failure is ignored.
        presenter.postBrowse(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken());

        adapter = new CommunDetailsAdapter(this, topicComment.getList());
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        //设置适配器
        adapter.notifyDataSetChanged();
        // The header is added after the adapter is attached. From here on, adapter position 0 is
        // the header.
        adapter.addHeadView(headView);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, 20,
                ContextCompat.getColor(this, R.color.white)));//这个是分割线

        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//去评论详情
                // Subtracts the header row: tapping the first comment gives position 1 and index
                // 0. The whole comment object is passed to the reply screen as a Serializable
                // extra.
                commontPos = position - 1;
                Intent intent = new Intent(CommunicationDetailsActivity.this, CommunicationReplyActivity.class);
                intent.putExtra("data", (Serializable) topicComment.getList().get(commontPos));
                intent.putExtra("topicId", topicId);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        });

        adapter.setOnReplysClickListener(new CommunDetailsAdapter.OnReplyClickListener() {
            @Override
            public void onReplysClick(int type, int position) {
                if (ApiConstants.isDebug) Log.e("CommunicationDetailsActivity", "onReplysClick: 点击回复位置::" + position);
                // This position is used directly as a list index, with no header offset. mPosition
                // is shared: the delete callback, the popup menu, message 6 and
                // showZanCommentSuccess all read it, so it must not change between a request and
                // its reply. A second like tap is ignored until the response arrives.
                if (type == 3) {
                    if (isZanPending) return;
                    isZanPending = true;
                }
                mPosition = position;
                // Type 1 opens the reply screen, type 2 opens the comment action sheet, and type 3
                // toggles the like. Other types only update mPosition.
                switch (type) {
                    case 1://回复
                        Intent intent = new Intent(CommunicationDetailsActivity.this, CommunicationReplyActivity.class);
                        intent.putExtra("data", (Serializable) topicComment.getList().get(mPosition));
                        intent.putExtra("topicId", topicId);
                        startActivity(intent);
                        break;
                    case 2://举报或者删除
                        showKeys(1, topicComment.getList().get(mPosition).getId(),false);
                        break;
                    case 3://点赞
                        // The request's last argument selects the action: 2 removes an existing
                        // like and 1 adds one. isPrise records which was sent, so
                        // showZanCommentSuccess updates the row in the same direction.
                        if (priseIds.contains(topicComment.getList().get(mPosition).getId())) {
                            isPrise = true;
                            if (ApiConstants.isDebug) {
                                Log.e("CommunicationDetailsActivity", "onReplysClick: 已经被点赞----去取消");
                            }
                            presenter.postZanComment(
                                    apiService, (long) topicComment.getList().get(mPosition).getId(),(long)topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), 2);
                        } else {
                            if (ApiConstants.isDebug) {
                                Log.e("CommunicationDetailsActivity", "onReplysClick: 没有被点赞----去点赞");
                            }
                            isPrise = false;
                            presenter.postZanComment(
                                    apiService, (long) topicComment.getList().get(mPosition).getId(), (long)topicId,ApiConstants.getCurrentLanguage(), Constants.getToken(), 1);

                        }
                        break;
                }
            }
        });

        /**
         * 多图
         */
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        nineImageAdapter = new NineImageAdapter(this, mRequestOptions, mDrawableTransitionOptions, imageUrls);
        // Opens the viewer at the tapped thumbnail, passing every grid image view and the matching
        // uri list. imageUri must follow the grid order for the right picture to open.
        nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                mImageWatcher.show((ImageView) view, nineGridView.getImageViews(), imageUri);
            }
        });
        // Configures the viewer: room for the status bar, an error picture, the save-on-long-press
        // sheet, the index and author overlay, and Glide-based loading.
        mImageWatcher.setTranslucentStatus(DensityUtils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setIndexProvider(new MyIndexProvider());
        mImageWatcher.setLoader(this);

        // Starts the first round of requests after a 300 ms delay; see message 10.
        Message message = Message.obtain();
        message.what = 10;
        handler.sendMessageDelayed(message, 300);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the next page only while pages remain. Otherwise the footer is closed
                // and a toast says there is no more data.
                if (pageNum < pages) {
                    pageNum++;
                    presenter.postTopicComment(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadmore();
                    T.showShort(CommunicationDetailsActivity.this, "暂无更多数据");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets paging and the image lists, then re-requests the details, liked
                // ids and own comment ids. The comment list itself is fetched by message 7 once
                // the liked-id request finishes. isSendComment is cleared so the reload does not
                // add to commentIds.
                pageNum = 1;
                pages = 1;
                imageUrls.clear();
                imageUri.clear();
                isSendComment = false;
                presenter.postTopicDetails(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), pageNum, pageSize);
                presenter.postPriseIds(apiService, (long) topicId, ApiConstants.getCurrentLanguage(), Constants.getToken());
                presenter.postCommentIds(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
            }
        });

    }

    /**
     * Forwards to message 4, so the browse event is posted from the handler.
     */
    @Override
    public void showBrowseSuccess() {
        Message message = Message.obtain();
        message.what = 4;
        handler.sendMessage(message);
    }

    @Override
    public void showBrowseFail(String msg) {

    }

    /**
     * Closes the loading dialog and both refresh indicators so the list is not left spinning.
     */
    @Override
    public void showTopicDetailsFail(String msg) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showTopicDetailsSuccess(ToPicDetails details) {
        dialog.dismiss();
        // The image lists are cleared because message 1 appends the topic's images again. Copying
        // field by field keeps the same toPicDetails instance that other code reads.
        imageUrls.clear();
        imageUri.clear();
        refreshLayout.finishRefresh();
        toPicDetails.setCommentTimes(details.getCommentTimes());
        toPicDetails.setContent(details.getContent());
        toPicDetails.setCreatetime(details.getCreatetime());
        toPicDetails.setHeadPortrait(details.getHeadPortrait());
        toPicDetails.setImg(details.getImg());
        toPicDetails.setName(details.getName());
        toPicDetails.setTopicId(details.getTopicId());
        toPicDetails.setIsVip(details.getIsVip());
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);

    }

    /**
     * Undoes the load-more increment: if page 3 fails, pageNum goes back to 2, so the next
     * load-more asks for page 3 again. At page 1 it stays 1.
     */
    @Override
    public void showTopicCommentFail(String msg) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (pageNum > 1)
            pageNum--;
    }

    @Override
    public void showTopicCommentSuccess(TopicComment topicCommentlists) {
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        // A null or empty page changes nothing unless it is page 1, which the last branch handles.
        if (topicCommentlists != null && topicCommentlists.getList().size() != 0) {
            topicComment.setPageNum(topicCommentlists.getPageNum());
            topicComment.setPages(topicCommentlists.getPages());
            topicComment.setPageSize(topicCommentlists.getPageSize());
            topicComment.setTotal(topicCommentlists.getTotal());
            // pageNum here is still the requested page; it is checked before being overwritten
            // from the response below.
            if (pageNum == 1) {
                topicComment.setList(topicCommentlists.getList());
            } else {
                topicComment.getList().addAll(topicCommentlists.getList());
            }

            // Like flags are rebuilt for the whole list from priseIds on every page, so priseIds
            // must already be loaded; message 7 fetches comments only after the like-id request
            // finishes.
            for (int i = 0; i < topicComment.getList().size(); i++) {
                if (priseIds.contains(topicComment.getList().get(i).getId())) {
                    topicComment.getList().get(i).setPrise(1);
                } else
                    topicComment.getList().get(i).setPrise(0);

            }

            // After a top-level comment is posted, message 5 sets isSendComment and reloads page
            // 1. The code takes the first entry of that page as the new comment and adds its id to
            // commentIds, so that comment gets the delete option. isSendComment stays set until a
            // refresh or the next message 5.
            if (isSendComment)
                commentIds.add(topicComment.getList().get(0).getId());

            // Server values replace the local counters, so the next load-more request uses the
            // page number the server reports.
            pages = topicCommentlists.getPages();
            pageNum = topicCommentlists.getPageNum();

            if (this.commentId!=-1&&isNeedScroll){//需要定位到特定的位置
                //这里为评论或评论的位置
                map=new HashMap<>();
                // For example, a top-level comment with id 57 at index 4 whose child has id 90
                // gives entries for 57 and 90, both mapped to 4, so a commentId of 90 targets
                // index 4. If an id appears twice, the index written last is kept.
                for (int i=0;i<topicComment.getList().size();i++){
                    map.put(topicComment.getList().get(i).getId(),i);
                    if (topicComment.getList().get(i).getChildComments().size()>0){
                        for (int j=0;j<topicComment.getList().get(i).getChildComments().size();j++){
                            //子评论对应其所属评论的位置
                            map.put(topicComment.getList().get(i).getChildComments().get(j).getId(),i);
                        }
                    }
                }
                if (ApiConstants.isDebug) Log.e(TAG, "showTopicCommentSuccess: commentId="+commentId);
                // Scans the keys for the target id. commentId is an int, so each Integer key is
                // unboxed for the comparison.
                for (Integer integer:
                        map.keySet()) {
                    if (commentId==integer){//找出其对应的位置
                        commendIdPosition=map.get(integer);
                        break;
                    }
                }
                // When the id is not in the loaded pages, the list is shown without a target and
                // the method returns early. This leaves isNeedScroll set, so the next page load
                // searches again.
                if (commendIdPosition==-1){//没有找到则不定位
                    adapter.setTopicComment(topicComment.getList());
                    adapter.notifyDataSetChanged();
                    return;
                }else {
                    adapter.setTopicComment(topicComment.getList(),commendIdPosition);
                    adapter.notifyDataSetChanged();
                }
                // The scroll runs 300 ms later through message 11, after the adapter has been
                // given the new data.
                Message message = Message.obtain();
                message.what = 11;
                handler.sendMessageDelayed(message, 300);
            }else {
                adapter.setTopicComment(topicComment.getList());
                adapter.notifyDataSetChanged();
            }

        } else if (pageNum == 1) {
            // An empty or null first page clears the list and hands null to the adapter. An empty
            // later page leaves the loaded comments as they are.
            topicComment.setList(null);
            adapter.setTopicComment(null);
        }
    }

    /**
     * Handled by message 5, the same path as the dialog fragment's event.
     */
    @Override
    public void showToCommentSuccess() {//评论成功
        Message message = Message.obtain();
        message.what = 5;
        handler.sendMessage(message);
    }

    @Override
    public void showToCommentFail(String msg) {

    }

    /**
     * Message 2 updates the collected list and icon. The add and cancel failure callbacks do
     * nothing, so the icon stays as it was.
     */
    @Override
    public void showTopicAddMyCollecSuccess() {
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    @Override
    public void showTopicAddMyCollecFail(String msg) {

    }

    @Override
    public void showTopicCancelMyCollecSuccess() {
        Message message = Message.obtain();
        message.what = 3;
        handler.sendMessage(message);
    }

    @Override
    public void showTopicCancelMyCollecFail(String msg) {

    }

    /**
     * Bridges Glide to the viewer: each Glide target callback is passed straight to the viewer's
     * LoadCallback, so the viewer sees start, ready and failure for every picture.
     */
    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
        Glide.with(context).load(uri).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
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

    /**
     * Offers a single save item; choosing it starts a loadDataThread with the picture's uri
     * string. The sheet is set not cancelable and is not dismissed by outside taps.
     */
    @Override
    public void onPictureLongPress(ImageView v, final Uri uri, int pos) {
        new ActionSheetDialog(this)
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

    /**
     * Worker thread whose only step is to post the path to the handler as message 200. The save
     * itself starts from handleMessage on the handler's thread.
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
     * Called from loadDataThread. It only sends a message, so the handler's thread does the work.
     */
    public void showLoadingImage(String msg) {
        Message message = handler.obtainMessage();
        message.what = 200;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Static, and holds the activity weakly, so queued messages do not keep a destroyed activity
     * reachable; a message arriving after the activity is collected is dropped. Codes: 1 renders
     * the topic, 2 and 3 change the collection, 4 posts the browse event, 5 reloads after a
     * comment, 6 removes a deleted comment, 7 fetches comments, 10 starts loading, 11 and 12
     * scroll and reset, and 200 saves an image.
     */
    static class MyHandler extends Handler {

        private WeakReference<CommunicationDetailsActivity> weakReference;

        public MyHandler(CommunicationDetailsActivity activity) {
            weakReference = new WeakReference<CommunicationDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CommunicationDetailsActivity activitys = weakReference.get();
            if (activitys != null) {

                switch (msg.what) {
                    case 1://加载数据
                        activitys.tv_text.setText("" + activitys.toPicDetails.getContent());
                        activitys.username.setText("" + activitys.toPicDetails.getName());
                        activitys.times.setText("" + Timeutils.getChatTime(false, activitys.toPicDetails.getCreatetime()));
                        activitys.details_looks.setText("" + activitys.toPicDetails.getCommentTimes());
                        activitys.tv_details_com.setText("评论 " + activitys.toPicDetails.getCommentTimes() + "");
                        // The VIP badge shows for any isVip value other than 0.
                        if (activitys.toPicDetails.getIsVip()==0){
                            activitys.iv_vip.setVisibility(View.GONE);
                        }
                        else {
                            activitys.iv_vip.setVisibility(View.VISIBLE);
                        }
                        Glide.with(activitys).asDrawable().load(activitys.toPicDetails.getHeadPortrait()).apply(activitys.options).into(activitys.headimage);
                        // A null or empty image string hides the grid. A string with commas is
                        // split into one entry per part: "a.jpg,b.jpg" gives two urls and two
                        // uris. Without a comma, the whole string is one entry. String.split drops
                        // trailing empty parts, so a trailing comma adds nothing.
                        if (activitys.toPicDetails.getImg() != null && !activitys.toPicDetails.getImg().equals("")) {
                            activitys.nineGridView.setVisibility(View.VISIBLE);

                            if (activitys.toPicDetails.getImg().contains(",")) {
                                String[] split = activitys.toPicDetails.getImg().split(",");
                                for (int i = 0; i < split.length; i++) {
                                    activitys.imageUrls.add(split[i] + "");
                                    activitys.imageUri.add(Uri.parse(split[i] + ""));
                                }
                            } else {
                                activitys.imageUrls.add(activitys.toPicDetails.getImg() + "");
                                activitys.imageUri.add(Uri.parse(activitys.toPicDetails.getImg() + ""));
                            }
                        } else {
                            activitys.nineGridView.setVisibility(View.GONE);
                        }
                        // The adapter is set after both lists are filled, so the grid reads the
                        // complete url list.
                        activitys.nineGridView.setAdapter(activitys.nineImageAdapter);


                        // The collected state comes from the id list the previous screen passed
                        // in, checked against the intent's topicId.
                        if (activitys.collectionIds.contains(activitys.topicId)) {
                            activitys.isCollection = true;//已收藏的效果
                            activitys.details_paise.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                        } else {
                            activitys.isCollection = false;
                            activitys.details_paise.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                        }
                        break;
                    case 2://添加收藏
                        // The contains check keeps the id only once, even if the request succeeds
                        // twice. The whole list is then posted on the event bus under the
                        // event_collection_lists tag.
                        if (!activitys.collectionIds.contains(activitys.toPicDetails.getTopicId())) {
                            activitys.collectionIds.add(activitys.toPicDetails.getTopicId());
                        }
                        activitys.isCollection = true;
                        activitys.details_paise.setBackgroundResource(R.mipmap.home_communica_icon_fabulous_press);
                        EventBus.getDefault().post(new EventCollectionLists(activitys.collectionIds), "event_collection_lists");
                        T.showShortCenter(activitys, "收藏成功");
                        break;
                    case 3://取消收藏
                        if (activitys.collectionIds.contains(activitys.toPicDetails.getTopicId())) {
                            // Wrapping the id in an Integer calls remove(Object), which removes by
                            // value; a plain int would call remove(int), which removes by index.
                            activitys.collectionIds.remove(new Integer(activitys.toPicDetails.getTopicId()));
                        }
                        activitys.isCollection = false;
                        activitys.details_paise.setBackgroundResource(R.mipmap.home_communica_icon_fabulous);
                        EventBus.getDefault().post(new EventCollectionLists(activitys.collectionIds), "event_collection_lists");
                        T.showShortCenter(activitys, "取消收藏");
                        break;
                    case 4://浏览
                        EventBus.getDefault().post(new EventBrowe(), "event_browe");
                        break;
                    case 5://评论成功后刷新
                        // isSendComment is true only when the last input was a top-level comment
                        // (type 0). Paging resets to page 1, and the details and comments are
                        // requested directly without waiting for liked ids, so like flags come
                        // from the priseIds already held.
                        activitys.isSendComment = activitys.lastKeysType == 0;
                        activitys.changeBack(1.0f);
                        activitys.pageNum = 1;
                        activitys.pageSize = 20;
                        activitys.presenter.postTopicDetails(activitys.apiService, (long) activitys.topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), activitys.pageNum, activitys.pageSize);
                        activitys.presenter.postTopicComment(activitys.apiService, (long) activitys.topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), activitys.pageNum, activitys.pageSize);
                        //通知主页面更新数据
                        EventBus.getDefault().post(new EventMySendComment(), "event_my_send_comment");
                        break;
                    case 6://删除评论
                        // Removes the comment at mPosition locally instead of reloading the page,
                        // then re-requests the details so the header's comment count is refreshed
                        // by message 1.
                        activitys.topicComment.getList().remove(activitys.mPosition);
                        activitys.adapter.setTopicComment(activitys.topicComment.getList(),activitys.commendIdPosition);
                        activitys.adapter.notifyDataSetChanged();
                        T.showShortCenter(activitys, "删除成功");
                        activitys.presenter.postTopicDetails(activitys.apiService, (long) activitys.topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), activitys.pageNum, activitys.pageSize);
                        //  通知主页面更新数据
                        EventBus.getDefault().post(new EventDetele(), "event_detele");
                        break;
                    case 7:
                        // Fetches the comment page for the current pageNum. It is posted after the
                        // liked-id request succeeds or fails.
                        activitys.presenter.postTopicComment(activitys.apiService, (long) activitys.topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), activitys.pageNum, activitys.pageSize);
                        break;
                    case 10://初始化
                        // First round of requests: topic details, liked comment ids and own
                        // comment ids. The first comment page follows through message 7.
                        activitys.presenter.postTopicDetails(activitys.apiService, (long) activitys.topicId, ApiConstants.getCurrentLanguage(), Constants.getToken(), activitys.pageNum, activitys.pageSize);
                        activitys.presenter.postPriseIds(activitys.apiService, (long) activitys.topicId, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        activitys.presenter.postCommentIds(activitys.apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
                        break;
                case 11://init commendId
                    //平滑滑动到指定位置
                    LinearSmoothScroller linearSmoothScroller =
                            new TopSmoothScroller(activitys);
                    // Scrolls with TopSmoothScroller toward commendIdPosition, then posts message
                    // 12 after 1300 ms. isNeedScroll is cleared so later loads do not scroll
                    // again.
                    linearSmoothScroller.setTargetPosition(activitys.commendIdPosition);
                    activitys.linearLayoutManager.startSmoothScroll(linearSmoothScroller);
                    Message message = Message.obtain();
                    message.what =12;
                    activitys.handler.sendMessageDelayed(message,1300);
                    activitys.isNeedScroll=false;
                    break;
                case 12://背景设置为背景色
                    // Passes -1 to the adapter's setBackWhite and redraws the list.
                    activitys.adapter.setBackWhite(-1);
                    activitys.adapter.notifyDataSetChanged();
                    break;
                    case 200://图片下载
                        // msg.obj carries the uri string set by showLoadingImage.
                        String path = (String) msg.obj;
                        SavePicByUrlUtils.getBitmap(activitys, path);
                        break;
                }
            }
        }
    }

    /**
     * Message 6 removes the row. The failure callback does nothing, so on failure the list stays
     * unchanged.
     */
    @Override
    public void showDeteleCommentSuccess() {
        Message message = Message.obtain();
        message.what = 6;
        handler.sendMessage(message);
    }

    @Override
    public void showDeteleCommentFail(String msg) {
    }

    @Override
    public void showMyCommentsIdsFail(String msg) {

    }

    /**
     * Comments are still fetched when the liked-id request fails. priseIds keeps whatever it held
     * before, so on a first load every row is marked not liked.
     */
    @Override
    public void showPriseIdsFail(String msg) {
        Message message = Message.obtain();
        message.what = 7;
        handler.sendMessage(message);
    }

    @Override
    public void showZanCommentFail(String msg) {
        isZanPending = false;
    }

    /**
     * Replaces the contents without replacing the list instance; the action sheet reads it when it
     * opens.
     */
    @Override
    public void showMyCommentsIdsSuccess(ArrayList<Integer> commentIds) {
        this.commentIds.clear();
        this.commentIds.addAll(commentIds);
    }

    @Override
    public void showPriseIdsSuccess(ArrayList<Integer> priseIds) {
        // Comments are requested once the like-id request finishes (message 7), so the like
        // flags set in showTopicCommentSuccess see this list when it loaded.
        this.priseIds.clear();
        this.priseIds.addAll(priseIds);
        Message message = Message.obtain();
        message.what = 7;
        handler.sendMessage(message);
    }

    /**
     * Overlay the viewer shows above the pictures: the page index plus the topic author's avatar
     * and name.
     */
    public class MyIndexProvider implements ImageWatcher.IndexProvider {

        View viewProvider;
        TextView tCurrentIdx;
        CircleImageView myIndex_image;
        TextView myIndex_name;//用户名称


        @Override
        public View initialView(Context context) {
            viewProvider = LayoutInflater.from(context).inflate(R.layout.com_watcher_title_item, null);
            tCurrentIdx = viewProvider.findViewById(R.id.tv_index);
            //设置用户头像
            myIndex_image = viewProvider.findViewById(R.id.iv_image);
            //设置用户名称
            myIndex_name = viewProvider.findViewById(R.id.tv_name);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 10;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            tCurrentIdx.setTextColor(Color.WHITE);
            viewProvider.setLayoutParams(lp);

            // Moves the overlay down by 35 dp plus 0.5. On a screen with density 3 that is 105 +
            // 0.5 = 105.5 pixels.
            float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics()) + 0.5f;
            viewProvider.setTranslationY(f);
            return viewProvider;
        }

        @Override
        public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> uriList) {
            // Runs on each page change. The name and avatar shown are the topic author's, taken
            // from toPicDetails.
            myIndex_name.setText((toPicDetails.getName() == null ? "" : toPicDetails.getName()) + "");

            options = new RequestOptions()
                    .placeholder(R.mipmap.notice_no_data)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(CommunicationDetailsActivity.this).asDrawable().load(toPicDetails.getHeadPortrait()).apply(options).into(myIndex_image);

            // The index is shown only when there is more than one picture, counted from 1: the
            // second of four reads "2 / 4".
            if (uriList.size() > 1) {
                tCurrentIdx.setVisibility(View.VISIBLE);
                String value = (position + 1) + " / " + uriList.size();
                tCurrentIdx.setText(value);
            } else {
                tCurrentIdx.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Whether this topic is collected. Messages 1, 2 and 3 set it, and the header's collect toggle
     * reads it.
     */
    private boolean isCollection;//是否收藏
    /**
     * Direction of the pending like request: true means an unlike was sent.
     */
    private boolean isPrise;//是否点赞
    /**
     * Index of the comment opened from a row tap, with the header offset removed.
     */
    private int commontPos;
    private ConfirmDialog confirmDialog;
    /**
     * Window attributes cached on first use by changeBack or changeBackCommont; both write alpha
     * into this same object.
     */
    private WindowManager.LayoutParams lp;
    private RelativeLayout rl_pop;
    private TextView tv_copy, tv_reply, tv_cancel, tv_detele;
    private TextView textView_copy;
    /**
     * 0 when the action sheet shows delete and 1 when it shows report; it is decided from
     * commentIds each time the sheet opens.
     */
    int deteleType = 0;
    private boolean isSendComment = false;
    /**
     * Type of the last showKeys call; 0 is a top-level comment on the topic.
     */
    private int lastKeysType = 0;
    /**
     * Retrofit service built in initData and passed into every presenter request.
     */
    private ApiService apiService;
    /**
     * Screen coordinates of the topic text, filled by getLocationOnScreen on each long press.
     */
    private int[] location;

    /**
     * Reads the comment at mPosition, so onReplysClick must set mPosition before it calls
     * showKeys. Each call builds a fresh sheet whose buttons copy, reply, delete or report, or
     * cancel.
     */
    private void showPopupWindowCommont(int type, int parentId) {
        View view = LayoutInflater.from(this).inflate(R.layout.commont_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        rl_pop = view.findViewById(R.id.rl_pop);
        tv_copy = view.findViewById(R.id.tv_copy);
        tv_reply = view.findViewById(R.id.tv_reply);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_detele = view.findViewById(R.id.tv_detele);

        // The user's own comments get delete in the check_number color; other comments get report.
        if (commentIds.contains(topicComment.getList().get(mPosition).getId())) {
            tv_detele.setTextColor(getResources().getColor(R.color.check_number));
            tv_detele.setText("删除");
            deteleType = 0;
        }
        else {
            tv_detele.setTextColor(getResources().getColor(R.color.text333333));
            tv_detele.setText("举报");
            deteleType = 1;
        }

        tv_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete restores the window alpha and closes the sheet, then shows the confirm
                // dialog, or only updates its text if it is already open. The request itself is
                // sent from the dialog callback set up in initData.
                if (deteleType == 0) {
                    changeBackCommont(1.0f);
                    if (confirmDialog != null) {
                        if (confirmDialog.isShowing()) {
                            confirmDialog.setContent("是否确认删除本条评论？").setCancel("确定", "#4A90E2", 23).
                                    setSure_Double("取消", "#999999", 23).setContentSize2(20);
                        } else
                            confirmDialog.setContent("是否确认删除本条评论？").setCancel("确定", "#4A90E2", 23).
                                    setSure_Double("取消", "#999999", 23).setContentSize2(20).show();
                    }

                } else {
                    // Report opens the accusation screen; only the type extra is passed.
                    changeBackCommont(1.0f);
                    Intent intent = new Intent(CommunicationDetailsActivity.this, AccusationActivity.class);
                    intent.putExtra("type",2);//来源评论回复
                    startActivity(intent);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBackCommont(1.0f);
            }
        });

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CommunicationDetailsActivity.this.CLIPBOARD_SERVICE);
                // A null comment text is copied as an empty string.
                cm.setPrimaryClip(ClipData.newPlainText(null, (topicComment.getList().get(mPosition).getContent()==null?"":topicComment.getList().get(mPosition).getContent())));
                T.showShortCenter(CommunicationDetailsActivity.this, "复制成功");
                changeBackCommont(1.0f);
            }
        });
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed first, and the input dialog opens 200 ms later through
                // showKeys with isDialog true, so the dialog branch is taken instead of the sheet
                // opening again.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeys(type, parentId,true);

                    }
                }, 200);

            }
        });
        // Tapping the sheet's outer area restores the alpha and closes the sheet, the same as
        // cancel.
        rl_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBackCommont(1.0f);
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_communication_details, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);//显示在最底部
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);//这里实现pop上下动画
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Sets the whole window's alpha: 0.6 while the action sheet is up and 1.0 to restore. The
     * dim-behind flag is added on every call.
     */
    public void changeBack(float alpha) {
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Works like changeBack, and at alpha 1 it also closes the action sheet if it is showing. The
     * cancel, copy, delete, report and outside-tap paths use it.
     */
    public void changeBackCommont(float alpha) {
        if (lp == null) {
            lp = getWindow().getAttributes();
        }
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        if (alpha == 1) {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 2);//隐藏键盘

    }

    /**
     * While the image viewer is open, back goes to it first; the activity handles back only when
     * the viewer does not.
     */
    @Override
    public void onBackPressed() {
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Whenever the window regains focus, the alpha is set back to 1.0, undoing any dim left by
     * changeBack.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            changeBack(1.0f);

        }
    }


    /**
     * Uses mPosition and isPrise as set by the like tap. On an unlike, the id is removed from
     * priseIds, the flag becomes 0 and the count drops by one but not below 0, so 5 becomes 4 and
     * 0 stays 0. On a like, the id is added once, the flag becomes 1 and the count rises by one,
     * so 5 becomes 6.
     */
    @Override
    public void showZanCommentSuccess() {
        isZanPending = false;
        if (isPrise) {
            if (priseIds.contains(topicComment.getList().get(mPosition).getId())) {
                priseIds.remove(new Integer(topicComment.getList().get(mPosition).getId()));
            }
            topicComment.getList().get(mPosition).setPrise(0);
            if (topicComment.getList().get(mPosition).getZan() > 0)
                topicComment.getList().get(mPosition).setZan(topicComment.getList().get(mPosition).getZan() - 1);
            adapter.setTopicComment(topicComment.getList(),commendIdPosition);
            adapter.notifyDataSetChanged();
            T.showShort(this, "取消点赞");
        } else {
            if (!priseIds.contains(topicComment.getList().get(mPosition).getId())) {
                priseIds.add(topicComment.getList().get(mPosition).getId());
            }
            topicComment.getList().get(mPosition).setPrise(1);
            topicComment.getList().get(mPosition).setZan(topicComment.getList().get(mPosition).getZan() + 1);
            adapter.setTopicComment(topicComment.getList(),commendIdPosition);
            adapter.notifyDataSetChanged();
            T.showShort(this, "点赞成功");
        }
    }


    /**
     * An event_zan event triggers a full refresh after 300 ms through onRefresh.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_zan")
    private void onEventZanThread(EventZan event) {
        refreshLayout.autoRefresh(300);
    }

    /**
     * An event_comment_details event triggers the same delayed refresh.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_comment_details")
    private void onEventCommentThread(EventUpCommentDetails event) {
        refreshLayout.autoRefresh(300);
    }

    /**
     * A post from the dialog fragment is handled like showToCommentSuccess, through message 5.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_dialogfragment")
    private void onEventDialogThread(EventDialogFrag event) {//评论成功告知主线程
        Message message = Message.obtain();
        message.what = 5;
        handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Queued and delayed messages, such as 10, 11 and 12, are dropped before teardown so none
        // of them runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (popupWindow != null)
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        // The confirm dialog is closed if it is open, then released.
        if (confirmDialog != null) {
            if (confirmDialog.isShowing())
                confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (loadDataThread != null) {
            handler.removeCallbacks(loadDataThread);
            loadDataThread = null;
        }
        finish();

    }
}
