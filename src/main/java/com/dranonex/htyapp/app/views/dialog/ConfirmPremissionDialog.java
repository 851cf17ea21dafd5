/*
 * Shows a consent dialog for the service agreement and privacy policy. A RecyclerView holds one
 * text item whose titles PrimissionAgreeAdapter turns into links, and a tip view opens
 * AgreementWevViewActivity. Confirm and cancel report 1 or 0 through Callback. Layout and
 * listeners are set up once in the constructor, and the window size is applied each time the
 * dialog starts.
 */
package com.dranonex.htyapp.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.ui.login.agree.AgreementWevViewActivity;
import com.dranonex.htyapp.utils.DensityUtils;

import java.util.ArrayList;

public class ConfirmPremissionDialog extends Dialog {


    private TextView sureBtn;   //确认按钮
    private TextView cancelBtn; // 取消按钮
    /**
     * This is kept because the tip's click listener needs it after the constructor returns, and
     * the list setup uses it as well.
     */
    private Context context;

    private RecyclerView recyclerView;
    private TextView  tv_argementTip;
    private ArrayList<String> list;
    private PrimissionAgreeAdapter adapter;
    Callback callback;

    public interface Callback {
        void callback(int result);  //0-取消,1-确认
    }

    /**
     * 自定义dialog
     *
     * @param context
     */
    public ConfirmPremissionDialog(Context context, Callback callback) {
        super(context, R.style.CustomDialog);
        // It is assigned before setCustomDialog because that setup reads context; the callback is
        // read only when a button is clicked.
        this.callback = callback;
        this.context = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_premission_confirm, null);
        sureBtn = (TextView) mView.findViewById(R.id.dialog_confirm_sure);
        cancelBtn = (TextView) mView.findViewById(R.id.dialog_confirm_cancel);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);

        tv_argementTip = (TextView)mView.findViewById(R.id.tv_argementTip);
        // The activity is started with no extras, unlike the adapter's links, which pass a URL and
        // a title through runActivity.
        tv_argementTip.setOnClickListener((v)->{
            Intent intent = new Intent(context, AgreementWevViewActivity.class);
            context.startActivity(intent);
        });
        // The buttons only report the choice, so dismissing is left to the callback.
        sureBtn.setOnClickListener(view -> {
            callback.callback(1);
        });
        cancelBtn.setOnClickListener(view -> {
            callback.callback(0);
        });

        list = new ArrayList<>();
        // PrimissionAgreeAdapter places its links at fixed character offsets in this text, so
        // editing the sentence moves the links unless those offsets change too.
        list.add("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”中个条款，包括但不限于：为了向你检测、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。\n" +
                "你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击同意开始接受我们的服务。");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PrimissionAgreeAdapter(R.layout.agree_premission_item, list,context);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        super.setContentView(mView);
    }

    public ConfirmPremissionDialog setSure_Double(String title) {
        sureBtn.setText(title);
        return this;
    }

    public ConfirmPremissionDialog setSure_Double(String title, String color) {
        sureBtn.setText(title);
        sureBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public ConfirmPremissionDialog setSure_Double(String title, String color, int size) {
        sureBtn.setText(title);
        sureBtn.setTextColor(Color.parseColor(color));
        sureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }




    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the size is set again each time the dialog is shown. The
        // 400 × 440 dp are converted to pixels first because LayoutParams takes pixels.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置宽度
        lp.width = DensityUtils.dp2px(400);
        //设置高度
        lp.height = DensityUtils.dp2px(440);
        dialogWindow.setAttributes(lp);
    }
}
