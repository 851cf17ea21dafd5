/*
 * Lets the user write a post, pick a topic and attach up to nine images, then publishes it through
 * CommunicaPresenter. Picked images come back in onActivityResult, are decoded again at reduced
 * size by getBitmapFormUri and written as JPEG files into fileList. The publish click then uploads
 * those files one at a time: each success callback starts the next upload and collects the
 * returned URL into stringBuilder, and the last one sends the topic with the comma-joined URLs.
 * Text-only posts skip uploading. The picker result, the delete listener and the upload callbacks
 * all share count, fileList, selectList and isCanInput, so an upload needs the delayed file
 * preparation to have finished first.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.input;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.home.commu.chose.ChoseSubjectActivity;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.WEditText;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.modle.config.PictureMimeType;
import com.dranonex.htyapp.modle.event.EventInput;
import com.dranonex.htyapp.modle.event.EventSubject;
import com.dranonex.htyapp.utils.T;
import com.dranonex.htyapp.utils.ThreadPoolUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class InputCommunicaActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {

    private static final String TAG = "InputCommunicaActivity";

    /**
     * Passed to both the grid adapter and the picker, and set back to 9 each time the add button
     * is pressed.
     */
    private int maxSelectNum = 9;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_input)
    TextView tv_input;
    @BindView(R.id.edit_contant)
    WEditText edit_contant;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_chose_subject)
    RelativeLayout rl_chose_subject;
    @BindView(R.id.tv_showTitle)
    TextView tv_showTitle;
    @BindView(R.id.tv_showToChose)
    TextView tv_showToChose;

    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Set false on every new pick and true as soon as one prepared file has been written.
     */
    private boolean isCanInput = false;//选中的图片是否已处理好，可以上传
    private ExecutorService executorService;
    /**
     * Overwritten with ofImage before each gallery open, so the picker is always limited to
     * images.
     */
    private int type = PictureMimeType.ofAll();//相册选择的媒体类型

    /**
     * Static, so all instances share it. Item clicks are ignored while it is true, and MyHandler
     * sets it back to false 500 ms after a delete.
     */
    public static boolean isDeteleing;//是否在删除照片
    /**
     * Defaults to 0 when the launching intent carries no "sortId" extra, and is replaced by the
     * subject event.
     */
    private int sortId;//版块id
    private String title;

    private ArrayList<File> fileList;//上传图片的地址
    private LodingDialog dialog;//发言进度条
    private Handler mHandler;

    private ApiService apiService;

    private CommunicaPresenter presenter = new CommunicaPresenter();

    /**
     * Holds uploaded image URLs joined by commas. It is emptied on each new pick and on each
     * publish.
     */
    StringBuilder stringBuilder = new StringBuilder();

    /**
     * Index into fileList of the next file to upload; onViewClicked resets it to 0 before the
     * first upload.
     */
    private int count = 0;//记录当前上传的图片数目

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
        dialog.setNull();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        //给左上角图标的左边加上一个返回的图标
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();

        // The loading dialog is created here, before initData, and is reused for every publish
        // attempt.
        dialog = new LodingDialog(this, "正在发布");
    }

    @Override
    public void initData() {

        // Used only to deliver the delayed message that clears isDeteleing after an item is
        // deleted.
        mHandler = new MyHandler(this);
        tv_input.setClickable(true);
        fileList = new ArrayList<>();

        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);

        // Falls back to 0 when the extra is absent.
        sortId = getIntent().getIntExtra("sortId", 0);

        title = getIntent().getStringExtra("title");
        // A null or "noTitle" title makes the header ask the user to add a topic.
        initShowTitle(title);

        executorService = ThreadPoolUtils.getInstance().getExecutorService();

        initPicUpLoadRecyclerview();

        edit_contant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button is clickable and shown in the theme colour only while the
                // editor holds at least one character.
                if (edit_contant.getText().length() > 0) {//已输入内容
                    tv_input.setClickable(true);
                    tv_input.setTextColor(getResources().getColor(R.color.colorTheme));
                } else {//没有输入内容
                    tv_input.setClickable(false);
                    tv_input.setTextColor(getResources().getColor(R.color.text666666));
                }
            }
        });
    }

    private void initShowTitle(String title) {
        // "noTitle" is the marker for no topic; both it and null show the add-topic prompt with
        // its chooser hint.
        if (title == null || title.equals("noTitle")) {//没有版块信息
            tv_showTitle.setText("添加话题");
            tv_showToChose.setVisibility(View.VISIBLE);
        } else {
            tv_showToChose.setVisibility(View.GONE);
            //版块不空且版块名不为空，则进行显示
            tv_showTitle.setText("#" + title + "#");
        }
    }

    /**
     * 初始化获取图片的工具
     */
    private void initPicUpLoadRecyclerview() {
        // A three-column grid for the selected media thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(InputCommunicaActivity.this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemDeteleClickListener(new GridImageAdapter.OnItenDeteleClickListener() {
            @Override
            public void onItemDeteleClick(int position) {
                // fileList can be shorter than selectList, because images that fail to decode are
                // never added and files are written only after a delay, so the position is checked
                // before removing.
                if (position < fileList.size()) {
                    fileList.remove(position);
                }
                // count has no lower bound here; a later publish resets it to 0 before uploading.
                count--;
                Message message = Message.obtain();
                message.what = 100;
                // After 500 ms the handler clears isDeteleing, so item clicks work again.
                mHandler.sendMessageDelayed(message, 500);
            }
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0 && !isDeteleing) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Per the branches below, 1 opens the image preview over the whole selection,
                    // 2 plays a video and 3 plays audio by path; any other code does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(InputCommunicaActivity.this).externalPicturePreview(position, selectList);

                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(InputCommunicaActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(InputCommunicaActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (selectList.size() != 0) {
                boolean isVideo = false;//是否包含视频
                for (int i = 0; i < selectList.size(); i++) {
                    String path = selectList.get(i).getPath();
                    if (path.endsWith("mp4") && !isVideo) {
                        isVideo = true;
                    }
                }
            }
            // The current selectList is passed to the picker as the preselection, so its result is
            // the complete new set rather than an addition.
            maxSelectNum = 9;
            type = PictureMimeType.ofImage();
            openGallery();
        }

        /**
         * 打开相册
         */
        private void openGallery() {
            // The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(InputCommunicaActivity.this)
                    .openGallery(type)
                    .theme(R.style.picturestyle)// 主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(800, 1400)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .videoQuality(1)// 视频录制质量 0 or 1 int
                    .videoMaxSecond(16)// 显示多少秒以内的视频or音频也可适用 int
                    .videoMinSecond(1)// 显示多少秒以内的视频or音频也可适用 int
                    .recordVideoSecond(15)//视频秒数录制 默认60s int
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // All upload state is reset, because the picker returns the full selection and every
            // file is prepared again from scratch.
            fileList.clear();//清空地址
            count = 0;

            stringBuilder.delete(0, stringBuilder.length());//清空上次添加的图片
            selectList = PictureSelector.obtainMultipleResult(data);
            //获取选择后图片的地址
            if (ApiConstants.isDebug) {
                Log.e(TAG, "onActivityResult: 图片个数 :: " + selectList.size());
            }
            // The adapter gets the new list object, because selectList was replaced rather than
            // modified.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            isCanInput = false;

            // This Handler is created on the main thread, so the decoding and writing below run on
            // the UI thread one second later. A publish click before then sees isCanInput false
            // and does nothing.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {//将选中的图片压缩后置入指定文件中等待发送
                    for (int i = 0; i < selectList.size(); i++) {
                        // Files are named by selection index, so each new pick overwrites the
                        // files from the previous one.
                        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/photoSelect" + i + ".jpg");
                        Uri uri = Uri.parse("file:///" + selectList.get(i).getPath());
                        try {
                            Bitmap imageBitmap = getBitmapFormUri(InputCommunicaActivity.this, uri);
                            if (imageBitmap != null) {
                                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                                    // Quality 100 leaves JPEG compression at its mildest; the size
                                    // reduction comes from the sampled decode in getBitmapFormUri.
                                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                    bos.flush();
                                    fileList.add(file);
                                    // One successfully written file is enough to allow publishing,
                                    // even if other images in the selection failed.
                                    isCanInput = true;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 1000);

        }
    }

    /**
     * Receives the topic picked in the subject chooser (tag "event_subject") on the main thread,
     * and updates sortId, title and the header.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_subject")
    private void onEventSubjectThread(EventSubject event) {
        sortId = event.getSortId();
        title = event.getTitle();
        initShowTitle(title);
    }

    @OnClick({R.id.tv_input, R.id.rl_chose_subject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input://发布
                // A topic is required before anything is sent; the button stays clickable so the
                // user can retry.
                if (title == null || title.equals("noTitle")) {
                    tv_input.setClickable(true);
                    T.showShortCenter(this, "请选择话题");
                    return;
                }
                if (edit_contant.getText() == null || edit_contant.getText().toString().trim().equals("")) {//没有文字
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onViewClicked: 没有文字不能发布...");
                    }
                    tv_input.setClickable(true);
                    T.showShortCenter(this, "请输入内容");
                    return;
                } else {
                    // The trimmed text must be shorter than 800 characters, so at most 799 are
                    // accepted.
                    if (edit_contant.getText().toString().trim().length() < 800) {//进行发布动态
                        dialog.show();
                        tv_input.setClickable(false);
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onViewClicked: 发布了..");
                        }

                        //发布动态
                        if (selectList != null && selectList.size() != 0) {//不是只有文字
                            if (isCanInput) {//可以进行上传
                                count = 0;
                                //清空上次添加的图片,每次发送都需要进行清空
                                stringBuilder.delete(0, stringBuilder.length());
                                if (ApiConstants.isDebug) {
                                    Log.e(TAG, "onViewClicked: fileList.size()=" + fileList.size());
                                }

                                // Only the first file is uploaded here; showToUpImgSuccess uploads
                                // the rest in sequence and finally sends the topic.
                                presenter.postToUpImg(apiService,
                                        ApiConstants.getCurrentLanguage(),
                                        Constants.getToken(),
                                        fileList.get(count));//开始上传图片

                            } else {
                                // When files are not ready yet, the dialog is closed again and the
                                // button re-enabled without any message.
                                tv_input.setClickable(true);
                                dialog.dismiss();
                            }
                        } else {//只有文字
                            // A text-only post sends an empty image string and the untrimmed text.
                            presenter.postSendTopic(apiService,
                                    ApiConstants.getCurrentLanguage(),
                                    Constants.getToken(),
                                    sortId,
                                    "",
                                    title,
                                    edit_contant.getText().toString());
                        }
                    } else {
                        T.show(InputCommunicaActivity.this, "您输入的文字过多!", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.rl_chose_subject://选择版块
                // The chosen topic comes back through onEventSubjectThread rather than an activity
                // result.
                Intent intent = new Intent(InputCommunicaActivity.this, ChoseSubjectActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showToUpImgFail(String error) {
        // A failed upload ends the chain; count and stringBuilder keep their values until the next
        // publish resets them.
        dialog.dismiss();
        tv_input.setClickable(true);
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showToUpImgFail: 图片发送失败");
        }
    }

    @Override
    public void showToUpImgSuccess(String imgUrl) {
        // With three files, successes give count 1 ("a," then upload file 1), count 2 ("a,b," then
        // upload file 2) and count 3, which equals the size, so "c" is appended without a comma
        // and the topic is sent with "a,b,c".
        count++;
        if (count == fileList.size()) {
            stringBuilder.append(imgUrl);

            Log.e(TAG, "showToUpImgSuccess: 发送的图片::" + stringBuilder.toString());
            presenter.postSendTopic(apiService,
                    ApiConstants.getCurrentLanguage(),
                    Constants.getToken(),
                    sortId,
                    stringBuilder.toString(),
                    title,
                    edit_contant.getText().toString().trim());
        } else {
            Log.e(TAG, "showToUpImgSuccess: 继续拼接");
            stringBuilder.append(imgUrl).append(",");
            presenter.postToUpImg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), fileList.get(count));
        }
    }

    @Override
    public void showSendTopicFail(String error) {
        // Only re-enables publishing; the text, topic and prepared files stay as they are for a
        // retry.
        dialog.dismiss();
        tv_input.setClickable(true);
    }

    @Override
    public void showSendTopicSuccess() {
        dialog.dismiss();
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showSendTopicSuccess: 发表文字成功");
        }
        tv_input.setClickable(true);
        // Tells "event_input" subscribers a post was published, then closes the screen.
        EventBus.getDefault().post(new EventInput(), "event_input");
        finish();
    }

    /**
     * 从Uri中获取图像
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // First pass: with inJustDecodeBounds, only the width and height are read and no pixels
        // are allocated.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // The decoder reports -1 dimensions when the stream is not a decodable image, and then
        // null is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        // The 480x800 target is turned sideways for landscape images, so the longer side is always
        // compared with 800.
        if (originalWidth > originalHeight) {//横图时宽高标准互换
            hh = 480f;
            ww = 800f;
        }
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Square images use the height branch.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            // Example: 4000x3000 landscape gives ww 800, so be = (int)(4000 / 800) = 5; 3000x4000
            // portrait gives hh 800, so also 5. Integer truncation means images under twice the
            // bound keep be = 1.
            be = (int) (originalWidth / ww);
        } else if (originalWidth <= originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // Android's decoder applies inSampleSize as a power of two, rounding down, so be = 5
        // decodes at one quarter of each dimension.
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional

        Bitmap bitmap = null;
        // The stream is opened again, because the bounds pass consumed and closed the first one.
        input = ac.getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_input_communica;
    }


    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity in memory.
     */
    static class MyHandler extends Handler {
        private WeakReference<InputCommunicaActivity> weakReference;

        public MyHandler(InputCommunicaActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InputCommunicaActivity theActivity = weakReference.get();
            // A message that arrives after the activity has been collected is dropped; while it is
            // alive, what 100 clears the static delete flag.
            if (theActivity != null) {
                switch (msg.what) {
                    case 100://可以再次触发删除照片的监听
                        isDeteleing = false;
                        break;
                }
            }
        }
    }

}
