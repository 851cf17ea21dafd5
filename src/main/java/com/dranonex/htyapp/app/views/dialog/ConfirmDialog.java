/*
 * Builds a confirmation dialog from the dialog_confirm layout, with a message and either a
 * confirm/cancel row or a single confirm button, and reports the choice through Callback. The
 * constructor inflates the layout and wires the listeners once. The fluent setters then change
 * texts, colours, sizes and the visible row, each returning the same dialog so calls can be
 * chained before show(). Clicks only call the callback, so dismissing the dialog is left to the
 * caller.
 */
package com.dranonex.htyapp.app.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonex.htyapp.R;

public class ConfirmDialog extends Dialog {
    private TextView sureBtn;   //确认按钮
    private TextView cancleBtn; //取消按钮
    private TextView content; //提示内容
    private TextView sureBtn_Single;   //单独的确认按钮
    private LinearLayout ll_double; //双按钮布局
    private LinearLayout ll_single; //单按钮布局

    /**
     * The listeners read this field when a button is clicked, so a null callback makes any click
     * throw NullPointerException.
     */
    Callback callback;
    public interface Callback{
        void callback(int result);  //0-取消,1-确认
    }
    /**
     * 自定义dialog
     * @param context
     */
    public ConfirmDialog(Context context,Callback callback) {
        super(context, R.style.CustomDialog);
        this.callback=callback;
        setCustomDialog();
    }

    private void setCustomDialog() {
        // The layout is inflated with a null parent, so the root's layout_* attributes from the
        // XML are not applied and the dialog window decides the size.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
        sureBtn = (TextView) mView.findViewById(R.id.dialog_confirm_sure);
        cancleBtn = (TextView) mView.findViewById(R.id.dialog_confirm_cancle);
        content = (TextView) mView.findViewById(R.id.dialog_confirm_title);
        sureBtn_Single = (TextView) mView.findViewById(R.id.dialog_confirm_single_sure);
        ll_double=mView.findViewById(R.id.ll_double);
        ll_single=mView.findViewById(R.id.ll_single);
        // Both confirm buttons report 1 and cancel reports 0, so the callback cannot tell the
        // single confirm button from the double one.
        sureBtn.setOnClickListener(view-> {
            callback.callback(1);
        });
        cancleBtn.setOnClickListener(view->{
            callback.callback(0);
        });
        sureBtn_Single.setOnClickListener(v -> {
            callback.callback(1);
        });

        super.setContentView(mView);
    }

    public ConfirmDialog setSure_Double(String title) {
        sureBtn.setText(title);
        return this;
    }

    public ConfirmDialog setSure_Double(String title,String color) {
        sureBtn.setText(title);
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // an unknown string; the text is already changed by then.
        sureBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public ConfirmDialog setSure_Double(String title,String color,int size) {
        sureBtn.setText(title);
        sureBtn.setTextColor(Color.parseColor(color));
        // The size is in dp, so 16 means 16 dp scaled by the screen density.
        sureBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        return this;
    }

    public ConfirmDialog setCancel(String title) {
        cancleBtn.setText(title);
        return this;
    }

    public ConfirmDialog setCancel(String title,String color) {
        cancleBtn.setText(title);
        cancleBtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public ConfirmDialog setCancel(String title,String color,int size) {
        cancleBtn.setText(title);
        cancleBtn.setTextColor(Color.parseColor(color));
        cancleBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        return this;
    }

    public ConfirmDialog setSure_Single(String title) {
        sureBtn_Single.setText(title);
        return this;
    }
    /**
     * After this call exactly one of the two button rows is visible; the hidden one is GONE, so it
     * takes no space.
     */
    public ConfirmDialog setVisibleDouble(boolean isDouble) {
         if(isDouble){
             ll_double.setVisibility(View. VISIBLE);
             ll_single.setVisibility(View. GONE);
         }else {
             ll_double.setVisibility(View. GONE);
             ll_single.setVisibility(View. VISIBLE);
         }
        return this;
    }


    public ConfirmDialog setContent(String text) {
        content.setText(text);
        return this;
    }

    /**
     * This also makes the message bold, while setContentSize2 changes only the size and keeps the
     * current typeface.
     */
    public ConfirmDialog setContentSize(int size) {
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        content.setTypeface(Typeface. DEFAULT_BOLD);

        return this;
    }

    public ConfirmDialog setContentSize2(int size) {
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        return this;
    }

}
