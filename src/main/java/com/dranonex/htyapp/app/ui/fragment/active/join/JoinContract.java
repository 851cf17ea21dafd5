/*
 * Declares the two sides of the join flow: the view shows whether a sign-up worked, and the
 * presenter sends a name and phone for the activity with the given id.
 */
package com.dranonex.htyapp.app.ui.fragment.active.join;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;

/**
 * 描述: 参加活动
 */

public class JoinContract {
    interface View extends BaseContract.BaseView {
        //参加活动失败
        void showJoinActiveFail(String msg);
        //参加活动
        void showJoinActiveSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        //参加活动
        void postJoinActives(ApiService apiService,String language, String token, String username, String phone, long id);
    }
}
