/*
 * Defines how the card-binding screen and its presenter talk: the presenter submits personal
 * details with a token, and the view gets one callback on success or one with a message on
 * failure.
 */
package com.dranonex.htyapp.app.ui.login.bindcard;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;

public interface BindCardContract {
    interface Presenter extends BaseContract.BasePresenter<mView> {
        /*绑卡申请，提交资料*/
        void putMsgFrom(ApiService apiService, String phone, String name, String sex,
                        String certificateType, String cardNum, String birthday, String token);
    }

    interface mView extends BaseContract.BaseView {
        /*绑卡申请，提交资料*/
        void showMsgLoginSuccess();

        void showMsgLoginFail(String msg);
    }
}
