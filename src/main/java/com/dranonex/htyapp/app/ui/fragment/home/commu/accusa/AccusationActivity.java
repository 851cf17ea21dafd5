/*
 * Screen where the user picks one or more report reasons from a fixed list of seven, may add text,
 * and submits a report through the presenter. The submit button copies the adapter's selection map
 * into list, writes 1-based indexes of chosen reasons into stringBuffer and opens a confirm
 * dialog. A dialog callback of 0 either posts the report or, once isOk is set, closes the screen.
 * Success comes back through showAccusaSuccess, which posts a message to MyHandler; it sets isOk
 * and reuses the same dialog to show the result.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.accusa;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.base.BaseActivity;
import com.dranonex.htyapp.app.inter.OnItemClickListener;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaContract;
import com.dranonex.htyapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.dranonex.htyapp.app.views.SoftInputRelativeLayout;
import com.dranonex.htyapp.app.views.WEditText;
import com.dranonex.htyapp.app.views.dialog.ConfirmDialog;
import com.dranonex.htyapp.app.views.dialog.LodingDialog;
import com.dranonex.htyapp.utils.RecyclerViewDivider;
import com.dranonex.htyapp.utils.T;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AccusationActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {
    private static final String TAG = "AccusationActivity";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.edit_content)
    WEditText edit_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.soft_layout)
    SoftInputRelativeLayout soft_layout;

    private MyHandler handler;//消息处理
    private ApiService apiService;//retrofit网络服务类接口
    private ConfirmDialog confirmDialog;//确认对话框
    private LodingDialog dialog;//网络请求中_loding
    private AccusaAdapter adapter;
    private ArrayList<String> data;
    /**
     * Set true only after a successful post; it turns the dialog's 0 callback from submitting into
     * finishing the activity.
     */
    private boolean isOk = false;
    /**
     * Report type taken from the intent extra "type", defaulting to 1, and sent with each post.
     */
    private int type;
    private CommunicaPresenter presenter = new CommunicaPresenter();

    @Override
    public int getContentLayout() {
        return R.layout.activity_accusation;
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
        // dialog is created in bindView, so this relies on bindView having run before detachView.
        dialog.setNull();//网络请求框要置空
    }

    @Override
    public void initData() {
        handler = new MyHandler(this);
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);//网络接口
        // list and stringBuffer are created here, before any submit click can read or fill them.
        list = new ArrayList<>();
        list.clear();
        stringBuffer = new StringBuffer();

        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.Callback() {
            @Override
            public void callback(int i) {
                confirmDialog.dismiss();
                if (i == 0) {
                    if (isOk) {
                        finish();
                    } else {
                        // Drops the trailing comma: selecting the first and third reasons builds
                        // "1,3," and yields "1,3". The buffer is only filled when at least one row
                        // is selected, so it is non-empty here.
                        String idString = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);//去掉最后一个逗号,返回剩下的字符串
                        // A null or empty text field is sent as an empty string.
                        if (edit_content.getText() != null && !edit_content.getText().toString().equals("")) {
                            presenter.postAccusa(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), type, idString, edit_content.getText().toString());
                        } else {
                            presenter.postAccusa(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), type, idString, "");
                        }
                    }
                }
            }
        });

        // Read after the callback is created but before it can run, since the callback only fires
        // from a dialog the user opens.
        type = getIntent().getIntExtra("type", 1);

        data = new ArrayList<>();
        // List order defines the ids sent: position i here is sent as i + 1.
        data.add("色情低俗");
        data.add("不友善行为");
        data.add("涉政敏感");
        data.add("广告推销");
        data.add("违法犯罪");
        data.add("侵权盗用");
        data.add("其他");
        // The adapter builds its selection map from data here, so its keys are 0 to 6.
        adapter = new AccusaAdapter(this, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//线性显示
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 14, ContextCompat.getColor(this, R.color.white)));
        // The adapter stores this listener for taps and long presses; taps toggle the row, long
        // presses do nothing.
        adapter.setOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {//选择器选中状态管理
                adapter.setSelectItem(position);
            }

            @Override
            public void onLongItemClick(View v, int position) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindView(View rootView, Bundle bundle) {
        mImmersionBar.statusBarDarkFont(true).statusBarView(soft_layout).init();
        dialog = new LodingDialog(this, "正在加载");
    }

    @OnClick({R.id.iv_back, R.id.tv_commint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commint:
                list.clear();
                for (int i = 0; i < data.size(); i++) {
                    // Reads the flags in data order, so each index of list matches the same index
                    // of data.
                    list.add(adapter.getMap().get(i));
                }
                // With nothing selected, a toast asks for a reason and the dialog is not opened.
                if (list.contains(true)) {
                    // Clears ids from an earlier submit so they are not appended twice.
                    stringBuffer.delete(0, stringBuffer.length());//清空之前的数据
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i)) {
                            // With rows 0 and 2 selected this appends "1," then "3,", giving
                            // "1,3,".
                            stringBuffer.append((i + 1) + ",");
                        }
                    }
                    gotoInput();
                } else {
                    T.showShort(this, "请选择原因");
                }
                break;
        }
    }

    private void gotoInput() {
        if (confirmDialog != null) {
            // When the dialog is already showing, only its text and buttons are updated; show() is
            // called only while it is hidden.
            if (confirmDialog.isShowing()) {
                confirmDialog.setContent("是否进行举报?").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20);
            } else {
                confirmDialog.setContent("是否进行举报?").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20).show();
            }
        }
    }

    @Override
    public void showAccusaFail(String msg) {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showAccusaFail: " + msg);
        }
    }

    @Override
    public void showAccusaSuccess() {
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showAccusaSuccess: 举报成功");
        }
        // The result goes through the handler, which was created in initData and is bound to the
        // looper of that thread.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }

    /**
     * Static with a weak reference, so pending messages do not hold the activity in memory.
     */
    static class MyHandler extends Handler {
        private WeakReference<AccusationActivity> weakReference;

        public MyHandler(AccusationActivity moreActivity) {
            weakReference = new WeakReference<>(moreActivity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            AccusationActivity activity = weakReference.get();
            // If the activity has already been collected, the message is dropped.
            if (activity == null) {
                return;
            }
            switch (message.what) {
                case 1:
                    // From here the next 0 callback finishes the activity instead of posting
                    // again.
                    activity.isOk = true;
                    if (activity.confirmDialog != null) {
                        if (activity.confirmDialog.isShowing()) {
                            activity.confirmDialog.setContent("举报成功,待平台核对后给您回复!").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20);
                        } else {
                            activity.confirmDialog.setContent("举报成功,待平台核对后给您回复!").setCancel("确定", "#4A90E2", 23).setSure_Double("取消", "#999999", 23).setContentSize2(20).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * One selected flag per reason, rebuilt on each submit click.
     */
    ArrayList<Boolean> list;
    /**
     * Holds the comma-ended id string between the submit click and the dialog callback.
     */
    private StringBuffer stringBuffer;
}
