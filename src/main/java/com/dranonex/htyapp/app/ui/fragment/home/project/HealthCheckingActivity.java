/*
 * Runs the screen shown while a health check is in progress: it shows the user's details and a
 * progress bar, plays background audio or video, and reacts to Bluetooth and check-state changes.
 * Apart from showCheckFinish, the presenter callbacks and EventBus subscribers do not change views
 * themselves; each turns its event into a numbered Message for MyHandler. MyHandler then pauses
 * playback, toggles the blinking status text and shows or rewrites the continue/return prompt.
 * initData starts the media-info and check requests and marks BleDataHolder as checking, and
 * onDestroy clears that flag and all pending handler work. Playback choice flows through
 * isPlayMp3, isAskNet, mPosition and mMediaInfoata, which the click handler, nextMusic and
 * setPlayVideo share. When the check finishes, a short countdown opens WaitUpDataActivity.
 */
package com.dranonex.htyapp.app.ui.fragment.home.project;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.ble.c.BleDataHolder;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthCheckContract;
import com.dranonex.htyapp.app.ui.fragment.home.scan.HealthCheckPresenter;
import com.dranonex.htyapp.app.ui.fragment.home.wait.WaitUpDataActivity;
import com.dranonex.htyapp.app.views.MyProgressBar;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.bean.MediaInfo;
import com.dranonex.htyapp.modle.event.EventConnected;
import com.dranonex.htyapp.modle.event.EventDevDisconnect;
import com.dranonex.htyapp.modle.event.EventErrprBack;
import com.dranonex.htyapp.modle.event.EventFinish;
import com.dranonex.htyapp.modle.event.EventIsChecking;
import com.dranonex.htyapp.modle.event.EventRestartCon;
import com.dranonex.htyapp.utils.DataCleanManager;
import com.dranonex.htyapp.utils.GlideCacheUtil;
import com.dranonex.htyapp.utils.NetStateUtils;
import com.wudi.me.utils.code.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HealthCheckingActivity extends BaseActivity<HealthCheckPresenter> implements HealthCheckContract.healthView {
    private static final String TAG = "HealthCheckingActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.player)
    VideoView mVideoView;
    @BindView(R.id.play_mp3)
    TextView playMp3;
    @BindView(R.id.play_video)
    TextView playVideo;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.myProgress)
    MyProgressBar myProgress;

    @BindView(R.id.tv_proCurrent)
    TextView tv_proCurrent;
    ApiService apiService;
    @BindView(R.id.view_root)
    FrameLayout mVideoRoot;
    @BindView(R.id.net_status_layout)
    LinearLayout netStatusLayout;
    private HealthCheckPresenter presenter = new HealthCheckPresenter();
    private LodingDialog dialog;
    /**
     * True when the user chose audio-only playback; setPlayVideo then hides the video surface and
     * reads the audio list instead of the video list.
     */
    private boolean isPlayMp3 = false;
    /**
     * Stays false until the user taps either play button. While it is false, nextMusic starts the
     * next track only on Wi-Fi and otherwise shows the network prompt.
     */
    private boolean isAskNet = false;
    /**
     * One reused prompt for connection failures and check interruptions; MyHandler rewrites its
     * text and button labels for each case before showing it.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Abandon-check prompt, opened from the toolbar icon, the back image and the back key.
     */
    private ConfirmDialog confirmDialogback;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_checking)
    TextView tv_checking;
    @BindView(R.id.tv_checkName)
    TextView tv_checkName;
    @BindView(R.id.circle_head)
    CircleImageView circle_head;

    /**
     * Must exist before initProgress runs, because initProgress posts to it; initData creates it
     * just before the first initProgress call.
     */
    private Handler mHandler;

    /**
     * Set true when a resume message arrives and false on every failure message handled by
     * MyHandler.
     */
    private boolean isChectioned;

    private boolean disContentedmyself;
    /**
     * Media lists from the postMediaInfo request. It stays null until mediaResult arrives, and
     * until then setPlayVideo falls back to the fixed local resource.
     */
    private MediaInfo mMediaInfoata;
    /**
     * Index into whichever list is playing. It starts at -1 so that the first increment in
     * nextMusic gives 0.
     */
    private int mPosition = -1;

    @Override
    public int getContentLayout() {
        return R.layout.activity_health_checking;
    }

    @Override
    public void initData() {
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The request is asynchronous and its result reaches mediaResult later, so the playback
        // started just below still uses the local resource.
        presenter.postMediaInfo(apiService, Constants.getToken());
        initMedioPlayer();
        startAnimTextWhenChecking();
        DataCleanManager.clearAllCache(this);
        GlideCacheUtil.getInstance().clearImageDiskCache(this);
        // Skipping both the memory and disk caches makes Glide fetch the head image from its
        // source each time, on top of the cache clearing just above.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.defale_man)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(getIntent().getStringExtra("head")).apply(requestOptions).into(circle_head);
        mHandler = new HealthCheckingActivity.MyHandler(this);
        tv_name.setText("" + getIntent().getStringExtra("name"));
        tv_age.setText("" + getIntent().getStringExtra("sexAge"));
        // Only the exact string 男 picks the man icon; any other value shows the other icon.
        if (getIntent().getStringExtra("sexType").equals("男")) {
            iv_sex.setImageResource(R.mipmap.checking_man);
        } else {
            iv_sex.setImageResource(R.mipmap.checking_weman);
        }
        tv_checkName.setText("" + getIntent().getStringExtra("checkName"));
        // Resets the bar to 0% through the same handler path that later progress updates use, so
        // this call also dismisses any open prompt.
        initProgress(0);
        // 监听继续或者停止检测
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int item) {
                confirmDialog.dismiss();
                if (item == 1) {
                    /*
                     * 开始继续检测*/
                    if (!mVideoView.isPlaying()) {
                        mVideoView.start();
                    }
                    presenter.continueCon(HealthCheckingActivity.this);
                    // 检测开始，更改动态文本
                    startAnimTextWhenChecking();
                } else {
                    BleDataHolder.cleanAllContinue();
                    finish();
                }
            }
        });
        // Only item 1 acts: it pauses playback, clears all held Bluetooth data, posts the
        // event_finish_activity tag and closes this screen. Other items just dismiss the prompt.
        confirmDialogback = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int item) {
                confirmDialogback.dismiss();
                if (item == 1) {
                    // 放弃本次检测
                    disContentedmyself = true;
                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                    }
                    BleDataHolder.cleanAll();
                    EventBus.getDefault().post(new EventFinish(), "event_finish_activity");
                    finish();
                }
            }
        });
        // Posts the event_finish_first_activity tag so that any subscriber of it finishes once
        // this screen has started.
        EventBus.getDefault().post(new EventFinish(), "event_finish_first_activity");
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Starts the check with the current language and token; progress, interruption and
        // completion come back through the healthView callbacks below.
        presenter.postCheckCOr(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken());
        // 标识当前开始检测
        BleDataHolder.setIsChecking(true);
    }

    @Override
    protected void attachView() {
        // Does nothing when presenter is null; otherwise it registers the check-state listener
        // first and then attaches this view.
        if (presenter != null) {
            presenter.registerCheckStateListener();
            presenter.attachView(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 设备亮屏，窗口处于焦点状态（能操作）
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.mipmap.back);
        // The navigation icon opens the abandon prompt instead of leaving directly.
        toolbar.setNavigationOnClickListener(v1 -> {
            confirmDialogback.setContent("是否确定放弃本次检测？").setCancel("取消").setSure_Double("确定").setContentSize2(18).show();
        });
        mImmersionBar.titleBar(toolbar).statusBarDarkFont(true).keyboardEnable(true).init();
        // Loading dialog that MyHandler dismisses on progress, connection failure and interruption
        // messages.
        dialog = new LodingDialog(this, "正在连接");
    }

    @OnClick({R.id.iv_back, R.id.play_mp3, R.id.play_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                confirmDialogback.setContent("是否确定放弃本次检测？").setCancel("取消").setSure_Double("确定").setContentSize2(18).show();
                break;
            case R.id.play_mp3:
                netStatusLayout.setVisibility(View.GONE);
                iv_sex.setVisibility(View.VISIBLE);
                mVideoView.release();
                //设置播放的目标
                if (mMediaInfoata != null && !mMediaInfoata.getCheck_audio_list().isEmpty()) {
                    // Index 0 is played without updating mPosition, so the next track advances
                    // from the previous mPosition value.
                    mVideoView.setUrl(mMediaInfoata.getCheck_audio_list().get(0));
                } else {
                    String bgMusic = "android.resource://" + getPackageName() + "/2131623938";
                    mVideoView.setUrl(bgMusic);
                }
                mVideoView.requestFocus();
                mVideoView.start();

                isPlayMp3 = true;
                isAskNet = true;
                break;

            case R.id.play_video:
                mVideoView.release();
                // Video mode hands the current media info to setPlayVideo, which also handles null
                // media info.
                setPlayVideo(mMediaInfoata);
                isPlayMp3 = false;
                isAskNet = true;
                netStatusLayout.setVisibility(View.GONE);

                break;
        }
    }

    private void initMedioPlayer() {
        // Builds the player controller, starts a fixed local resource at once, and wires both the
        // next button and playback completion to nextMusic, so playback moves from track to track.
        StandardVideoController controller = new StandardVideoController(this);
        CompleteView completeView = new CompleteView(this);
        ErrorView errorView = new ErrorView(this);
        PrepareView prepareView = new PrepareView(this);
        prepareView.setClickStart();
        TitleView titleView = new TitleView(this);
        titleView.setTitle("标题");
        controller.addControlComponent(completeView, errorView, prepareView, titleView);
        VodControlView vodControlView = new VodControlView(this);
        //是否显示底部进度条
        vodControlView.showBottomProgress(false);
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(true);
        // Lets the player library play on mobile data; this activity's own network gate is the
        // Wi-Fi check in nextMusic.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        mVideoView.setVideoController(controller);

        //设置播放的目标
        String bgMusic = "android.resource://" + getPackageName() + "/2131623939";
        mVideoView.setUrl(bgMusic);
        mVideoView.requestFocus();
        mVideoView.start();
        //切换歌曲
        vodControlView.findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current source is released before nextMusic sets a new URL.
                mVideoView.release();
                nextMusic();
            }
        });
        // 监听播放状态
        mVideoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // State 5 is handled as completion: the source is released and playback moves on
                // through nextMusic.
                if (playState == 5) {
                    // 播放完成
                    mVideoView.release();
                    nextMusic();
                }
            }
        });
    }

    private void nextMusic() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "nextMusic: ");
        }
        // mPosition is advanced here and wrapped to the list size in setPlayVideo. Example: with 3
        // videos and mPosition 2, the increment gives 3, and setPlayVideo plays index 0.
        mPosition++;
        if (!isAskNet) {
            // Before the user has chosen a mode, a non-Wi-Fi network shows the network prompt and
            // starts nothing. The choice buttons inside that prompt then start playback.
            if (NetStateUtils.getNetworkType() != NetStateUtils.NetworkType.NETWORK_WIFI) {
                netStatusLayout.setVisibility(View.VISIBLE);
            } else {
                netStatusLayout.setVisibility(View.GONE);
                setPlayVideo(mMediaInfoata);
            }
        } else {
            setPlayVideo(mMediaInfoata);
        }
    }

    private void setPlayVideo(MediaInfo data) {

        // Visibility follows the mode: audio shows the sex icon and hides the video surface, and
        // video does the reverse.
        if (isPlayMp3) {
            mVideoView.setVisibility(View.GONE);
            iv_sex.setVisibility(View.VISIBLE);
        } else {
            mVideoView.setVisibility(View.VISIBLE);
            iv_sex.setVisibility(View.GONE);
        }


        //设置播放的目标
        if (data != null) {
            // The video list is used unless audio mode is on. Audio mode or an empty video list
            // falls through to the audio list, and if that is also empty, to the fixed local
            // resource.
            if (!data.getVideo_list().isEmpty() && !isPlayMp3) {
                // mPosition is shared by both lists, so it is wrapped by whichever list is used.
                // Example: mPosition 4 with an audio list of 3 gives index 1, and -1 is first
                // raised to 0.
                mPosition = Math.max(mPosition, 0) % data.getVideo_list().size();
                mVideoView.setUrl(data.getVideo_list().get(mPosition));
            } else if (!data.getCheck_audio_list().isEmpty()) {
                mPosition = Math.max(mPosition, 0) % data.getCheck_audio_list().size();
                mVideoView.setUrl(data.getCheck_audio_list().get(mPosition));
            } else {
                String bgMusic = "android.resource://" + getPackageName() + "/2131623938";
                mVideoView.setUrl(bgMusic);
            }
        } else {
            String bgMusic = "android.resource://" + getPackageName() + "/2131623938";
            mVideoView.setUrl(bgMusic);
        }
        mVideoView.requestFocus();
        mVideoView.start();
    }

    // 监听蓝牙设备是否已经断开
    @Subscriber(mode = ThreadMode.MAIN, tag = "event__dev_discon")
    private void onEventDevDisconnetThread(EventDevDisconnect devDisconnect) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventDevDisconnetThread: 蓝牙设备断开");
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 7;
                mHandler.sendMessage(msg);
            }
        });
    }

    // 提示可以重新连接蓝牙
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_restart_con")
    private void onEventRestartConThread(EventRestartCon eventRestartCon) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventRestartConThread:  重新连接蓝牙");
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1001;
                mHandler.sendMessage(msg);
            }
        });
    }

    // 提示可以重新连接蓝牙
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_connected")
    private void onEventRestartHandThread(EventConnected eventRestartCon) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventRestartHandThread:  重新握手连接蓝牙");
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1001;
                mHandler.sendMessage(msg);
            }
        });
    }

    // 监听蓝牙设备是否短路
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_ble_error_finish")
    private void onEventErrorThread(EventErrprBack eventErrprBack) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "onEventDevThread: 设备断电短路  电阻error返回 ");
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                // The concatenation turns a null error into the text "null", which MyHandler's
                // code 5 shows as the generic error message.
                bundle.putString("errInfo", "" + eventErrprBack.getError());
                msg.setData(bundle);
                msg.what = 5;
                mHandler.sendMessage(msg);
            }
        });
    }

    // 检测中重新连接后，继续发送数据
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_ble_is_checking")
    private void onEventIsCheckingThread(EventIsChecking eventIsChecking) {
        // Becomes code 6, which resumes the check without waiting for the user.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 6;
                mHandler.sendMessage(msg);
            }
        });
    }

    /*
     * 开始检测，更改文本动画, 1.2秒闪动一次
     * */
    private void startAnimTextWhenChecking() {
        if (tv_checking != null) {
            tv_checking.setText("检测中...");
        }
        // 闪烁，1.2秒
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        // 动画无限重复循环
        animation.setRepeatCount(Animation.INFINITE);
        // 动画效果
        animation.setInterpolator(new LinearInterpolator());
        // 动画播放的时间，即每个动画周期
        animation.setDuration(1200);
        // 是否在动画结束后回到动画开始的状态
        animation.setFillAfter(false);
        if (tv_checking != null) {
            tv_checking.startAnimation(animation);
        }
    }

    /*
     * 停止文本动画
     * */
    private void stopAnimTextWhenChecking() {
        // Called on every failure code in MyHandler and from onDestroy, leaving the static
        // interrupted text.
        if (tv_checking != null) {
            tv_checking.clearAnimation();
            tv_checking.setText("检测中断");
        }
    }

    // ===============================↓↓↓蓝牙连接相关↓↓↓==============================

    @Override
    public void bleConnected(int code) {
        if (ApiConstants.isDebug) {
            // Connection success only logs here; MyHandler's code 1 would set isChectioned.
            Log.e(TAG, "bleConnected: 111111111111111111连接成功 ");
        }
    }

    @Override
    public void bleConnectFailed(int code, String errorMsg) {
        Message msg = Message.obtain();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    @Override
    public void bleDisconnected() {
        Message msg = Message.obtain();
        msg.what = 4;
        mHandler.sendMessage(msg);
    }

    @Override
    public void mediaResult(MediaInfo data) {
        // Only stored here; the stored lists are used by the next setPlayVideo call, from a button
        // tap or a track change.
        mMediaInfoata = data;
    }
    // ===============================↑↑↑蓝牙连接相关↑↑↑==============================


    // ===============================↓↓↓检测相关↓↓↓==============================
    private void initProgress(int progress) {
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("value", progress);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void showCheckOrc(String checkOrcNum) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showCheckOrc: orNo=" + checkOrcNum);
        }
    }
    // ===============================↑↑↑检测相关↑↑↑==============================

    @Override
    public void showCheckPregressUpdate(int value) {
        LogUtils.e("==>>", value + "");
        // Every presenter progress value goes through initProgress, for example 40 shows as "40%"
        // under the bar.
        initProgress(value);
    }

    @Override
    public void showCheckInterrupt(String error) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("errInfo", "" + error);
        msg.setData(bundle);
        msg.what = 5;
        mHandler.sendMessage(msg);

    }

    @Override
    public void showCheckFinish() {
        if (ApiConstants.isDebug) {
            LogUtils.e("checkActivity :: 检测完成, ");
        }
        initProgress(100);
        iv_sex.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        mVideoView.release();
        String bgMusic = "android.resource://" + getPackageName() + "/2131623937";
        mVideoView.setUrl(bgMusic);
        mVideoView.requestFocus();
        mVideoView.start();
        // Countdown trace: the runs at 1 to 5 s take recLen from 5 down to 0, and the run at about
        // 6 s sees 0, resets it to 5 and opens WaitUpDataActivity.
        handler.postDelayed(runnable, 1000);
    }

    private void toWaitUpdataActivity() {
        Intent intent = new Intent(this, WaitUpDataActivity.class);
        // The sexAge extra is forwarded under the key sex; the empty-string prefix turns a missing
        // extra into the text "null".
        intent.putExtra("name", "" + getIntent().getStringExtra("name"));
        intent.putExtra("sex", "" + getIntent().getStringExtra("sexAge"));
        startActivity(intent);
        // Finishing here keeps this check screen off the back stack after the hand-off.
        finish();
    }

    /**
     * Seconds left in the finish countdown; it is reset to 5 before navigating.
     */
    int recLen = 5;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen == 0) {
                recLen = 5;
                toWaitUpdataActivity();
            } else {
                recLen--;
                handler.postDelayed(this, 1000);
            }
        }
    };


    /*
     * 禁止被返回键
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key skips the default handling of all keys. The back key opens
        // the abandon prompt, and the volume keys are handled here by hand for the music stream.
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmDialogback.setContent("是否确定放弃本次检测？").setCancel("取消").setSure_Double("确定").setContentSize2(18).show();
        }
        //调低声音
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        //调高声音
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the blinking text and releases or dismisses both prompts so none outlives the
        // screen.
        stopAnimTextWhenChecking();
        if (dialog != null) {
            dialog.setNull();
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        if (confirmDialogback != null) {
            if (confirmDialogback.isShowing()) {
                confirmDialogback.dismiss();
            }
            confirmDialogback = null;
        }
        // Undoes the checking flag that initData set, so BleDataHolder no longer reports a check
        // in progress.
        BleDataHolder.setIsChecking(false);
        // Removing the countdown stops a pending run from opening WaitUpDataActivity after this
        // screen is destroyed.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    @Override
    protected void detachView() {
        // Detaches the presenter when present, then releases the loading dialog.
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    /**
     * Codes: 1 marks connected, 2 shows progress, 3 and 7 report a connection failure, 4 only
     * logs, 5 reports an interruption, 6 resumes after reconnect, and 1001 reports a disconnect.
     * It acts only while the weak reference still yields the activity, though as an inner class it
     * also reads outer fields such as mVideoView and confirmDialog directly.
     */
    class MyHandler extends Handler {
        private WeakReference<HealthCheckingActivity> weakReference;

        public MyHandler(HealthCheckingActivity healthCheckingActivity) {

            weakReference = new WeakReference<HealthCheckingActivity>(healthCheckingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HealthCheckingActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接成功");
                        }
                        isChectioned = true;
                        break;
                    case 3:
                        // Codes 3 and 7 run the same steps: pause, stop the blinking text, clear
                        // isChectioned, offer to reconnect and dismiss the loading dialog.
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接失败");
                        }
                        activity.stopAnimTextWhenChecking();
                        activity.isChectioned = false;
                        // If the prompt is already showing, only its text and labels change;
                        // otherwise it is shown as well.
                        if (confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.setContent("蓝牙连接失败，请重新连接").setCancel("返回").setSure_Double("连接").setContentSize2(18);
                            } else {
                                confirmDialog.setContent("蓝牙连接失败，请重新连接").setCancel("返回").setSure_Double("连接").setContentSize2(18).show();
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    case 4:
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接断开");
                        }
                        break;
                    case 7:
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 断开");
                        }
                        activity.stopAnimTextWhenChecking();
                        activity.isChectioned = false;
                        if (confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.setContent("蓝牙连接失败，请重新连接").setCancel("返回").setSure_Double("连接").setContentSize2(18);
                            } else {
                                confirmDialog.setContent("蓝牙连接失败，请重新连接").setCancel("返回").setSure_Double("连接").setContentSize2(18).show();
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;

                    case 5:
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接中断");
                        }
                        activity.stopAnimTextWhenChecking();
                        activity.isChectioned = false;
                        String content;
                        // errInfo is never null here because senders always concatenate it. 断路
                        // maps to the too-high-resistance message, 短路 to the too-low one, and
                        // anything else, such as "null", to the generic message.
                        if (msg.getData().getString("errInfo").equals("断路")) {
                            content = "检测异常，检测内阻太大，断路";
                        } else if (msg.getData().getString("errInfo").equals("短路")) {
                            content = "检测异常，检测内阻太小，短路";
                        } else {
                            content = "检测异常";
                        }
                        if (confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.setContent(content + ",是否继续?").setCancel("返回").setSure_Double("继续").setContentSize2(18);
                            } else {
                                confirmDialog.setContent(content + ",是否继续?").setCancel("返回").setSure_Double("继续").setContentSize2(18).show();
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    case 6:
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 重新发送数据");
                        }
                        // Resumes without asking the user: it restarts the text animation, closes
                        // the prompt and calls continueCon. Playback is not restarted here.
                        activity.startAnimTextWhenChecking();
                        activity.isChectioned = true;
                        if (confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                        }
                        presenter.continueCon(activity);
                        break;
                    case 2:
                        // Any progress update closes open prompts and the loading dialog before
                        // the bar and the percentage text change.
                        if (confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 进度" + msg.getData().getInt("value"));
                        }
                        activity.myProgress.setProgressValue(msg.getData().getInt("value"));
                        activity.tv_proCurrent.setText(msg.getData().getInt("value") + "%");
                        break;
                    case 1001:
                        // Unlike codes 3 and 7, this code leaves the loading dialog as it is.
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        }
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "handleMessage: 连接中断");
                        }
                        activity.stopAnimTextWhenChecking();
                        activity.isChectioned = false;
                        if (confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.setContent("蓝牙已断开!").setCancel("返回").setSure_Double("连接").setContentSize2(18);
                            } else {
                                confirmDialog.setContent("蓝牙已断开!").setCancel("返回").setSure_Double("连接").setContentSize2(18).show();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        // Playback is paused whenever the screen leaves the foreground; nothing here resumes it
        // when the screen returns.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }
}
