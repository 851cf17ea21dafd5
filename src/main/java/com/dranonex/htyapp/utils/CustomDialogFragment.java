/*
 * Shows a comment editor as a DialogFragment and sends its text to the server. onCreateView
 * inflates the layout and wires the listeners. The send button checks the text length and,
 * depending on the type given to setType, calls one of two postToComment overloads. On success,
 * message 5 goes to a Handler that holds the fragment weakly; it dismisses the dialog, clears the
 * draft and broadcasts EventDialogFrag. isSending blocks repeat sends until either result arrives.
 */
package com.dranonex.htyapp.utils;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.App;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.app.net.Constants;
import com.dranonex.htyapp.app.net.RetrofitHelper;
import com.dranonex.htyapp.app.net.RxSchedulers;
import com.dranonex.htyapp.app.net.http.exception.ApiException;
import com.dranonex.htyapp.app.net.http.model.Optional;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObservable;
import com.dranonex.htyapp.app.net.http.observer.HttpRxObserver;
import com.dranonex.htyapp.app.views.WEditText;
import com.dranonex.htyapp.modle.event.EventDialogFrag;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

public class CustomDialogFragment extends DialogFragment {

    private ImageView iv_quxiao_popup;
    private ImageView iv_write_popup;
    private LinearLayout ll_background_dialog;
    private Handler handler;
    private WEditText edit_content;
    private TextView tv_send;
    private int type;
    private long topicId;
    private int parentId;
    private ApiService apiService;
    /**
     * Draft text mirrored from the editor on every change. It is put back into the editor when the
     * view is rebuilt on this same instance, and reset to empty after a successful send.
     */
    private String oldContent = "";
    private boolean isCommenting = false;
    /**
     * Guards against a second send while a request is in flight; both showToCommentSuccess and
     * showToCommentFail clear it.
     */
    private boolean isSending = false;
    private static final String TAG = "CustomDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 修改Dialog的背景为无标题栏
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater does not apply layout params from the root
        // element of the layout.
        View view = inflater.inflate(R.layout.popup_write_comment, null);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // initView must run first because initEvent attaches listeners to the views it looks up.
        initView(view);
        initEvent();
        return view;
    }


    private void initView(View view) {
        iv_quxiao_popup = (ImageView) view.findViewById(R.id.iv_quxiao_popup);
        iv_write_popup = (ImageView) view.findViewById(R.id.iv_write_popup);
        edit_content = (WEditText) view.findViewById(R.id.edit_content);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        ll_background_dialog = (LinearLayout) view.findViewById(R.id.ll_background_dialog);
        edit_content.setFocusable(true);
        edit_content.setFocusableInTouchMode(true);
        edit_content.setCursorVisible(true);

    }


    private void initEvent() {
        // A new ApiService is created from the shared Retrofit each time the view is built, and
        // the send handler passes it into postToComment.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The handler keeps only a weak reference to this fragment, so a success message that
        // arrives after the fragment is collected is ignored.
        handler = new MyHandler(this);
        iv_quxiao_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the full current text after every edit so it can be restored if the view
                // is recreated.
                oldContent = "" + edit_content.getText().toString();
            }
        });

        edit_content.setFocusable(true);
        edit_content.setFocusableInTouchMode(true);
        edit_content.requestFocus();
        // Runs when the view is built, before any typing, so it only restores text when this
        // fragment instance already holds a draft from an earlier view.
        if (!oldContent.equals("")) {
            edit_content.setText("" + oldContent);
            edit_content.setSelection(oldContent.length()); //将光标移至文字末尾

        }

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text decides both emptiness and the 800-character limit. For example,
                // 801 non-space characters are rejected, while 800 characters padded with spaces
                // pass and are sent without the padding.
                if (edit_content.getText() != null && !edit_content.getText().toString().trim().equals("")) {
                    if (edit_content.getText().toString().trim().length() > 800) {
                        T.showShortCenter(App.mContext, "您输入的文字过多!");

                    } else {
                        // Drops taps while a request is in flight. The flag is set before the
                        // request starts, so a quick second tap is caught.
                        if (isSending) {
                            return;
                        }
                        isSending = true;
                        // Type 1 sends a reply, passing 2 as adminId together with parentId. Any
                        // other type sends a top-level comment with adminId 1 and topicId narrowed
                        // to int.
                        if (type == 1) {
                            postToComment(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), 2, topicId, parentId, edit_content.getText().toString().trim());

                        } else {
                            postToComment(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), 1, (int) topicId, edit_content.getText().toString().trim());

                        }
                    }
                } else {

                    T.showShortCenter(getActivity(), "请输入内容!");
                }

            }
        });
        iv_write_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires more than one character of untrimmed text, unlike the send button,
                // which checks the trimmed text.
                if (edit_content.getText().toString().length() > 1)

                {
                    if (!isCommenting) {
                        isCommenting = true;

                    } else {
                        Toast.makeText(getActivity(), "正在评论，请勿重复操作", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Tapping the backdrop dismisses without clearing oldContent, so the draft stays on this
        // instance.
        ll_background_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Sends a reply: topicId is narrowed to int before the call, and commentId carries the parent
     * comment id. Success goes to showToCommentSuccess and errors to showToCommentFail, and both
     * clear isSending.
     */
    public void postToComment(ApiService apiService, String langurage, String TOKEN, int adminId, long topicId, int commentId, String content) {
        Observable<com.dranonex.htyapp.app.net.http.model.ApiResult<Object>> files = apiService.createToComment(langurage, TOKEN, adminId, (int) topicId, commentId, content);
        HttpRxObservable.getObservable(files).compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // The server's message is shown to the user before the sending flag is
                        // cleared.
                        T.showShort(App.mContext, "" + ex.getMsg());

                        showToCommentFail("" + ex.getMsg());


                    }

                    @Override
                    protected void onSuccess(Optional<Object> optional) {
                        showToCommentSuccess();

                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });

    }


    /**
     * Sends a top-level comment. Unlike the reply overload it passes no parent id, and topicId
     * arrives already as an int.
     */
    public void postToComment(ApiService apiService, String langurage, String TOKEN, int adminId, int topicId, String content) {
        Observable<com.dranonex.htyapp.app.net.http.model.ApiResult<Object>> files = apiService.createToComment(langurage, TOKEN, adminId, topicId, content);
        HttpRxObservable.getObservable(files).compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        T.showShort(App.mContext, "" + ex.getMsg());

                        showToCommentFail("" + ex.getMsg());


                    }

                    @Override
                    protected void onSuccess(Optional<Object> optional) {
                        showToCommentSuccess();

                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });

    }

    /**
     * Resets the guard and hands the UI work to the handler with message code 5, the only code
     * MyHandler acts on.
     */
    public void showToCommentSuccess() {
        isSending = false;
        Message message = Message.obtain();
        message.what = 5;
        handler.sendMessage(message);

    }

    /**
     * Only re-enables sending. The dialog stays open with its text, and the error message has
     * already been shown by the caller.
     */
    public void showToCommentFail(String ex) {
        isSending = false;
    }


    /**
     * Must be called before the user sends. Type 1 selects the reply request, and parentId is used
     * only in that case; otherwise all three values stay 0.
     */
    public void setType(int type, long topicId, int parentId) {
        this.type = type;
        this.topicId = topicId;
        this.parentId = parentId;
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the WeakReference lets the
     * fragment be collected while messages are still pending.
     */
    static class MyHandler extends Handler {
        private WeakReference<CustomDialogFragment> weakReference;

        public MyHandler(CustomDialogFragment dialogFragment) {

            weakReference = new WeakReference<>(dialogFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomDialogFragment dialogFragment = weakReference.get();
            if (dialogFragment != null) {
                switch (msg.what) {
                    case 5:
                        // Dismisses first, then clears the draft and the editor so a reopened
                        // dialog on this instance starts empty, and finally notifies subscribers
                        // of the tag event_dialogfragment.
                        dialogFragment.dismiss();
                        dialogFragment.oldContent = "";
                        dialogFragment.edit_content.getText().clear();
                        EventBus.getDefault().post(new EventDialogFrag(), "event_dialogfragment"); //发送一个无参的事件

                        break;

                }
            }
        }
    }
}
