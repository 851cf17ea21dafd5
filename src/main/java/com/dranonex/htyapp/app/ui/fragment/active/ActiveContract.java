/*
 * Pairs the activity-list screen with its presenter: postActives sends the request for a language
 * key, and the presenter reports back through the view's success or failure method.
 */
package com.dranonex.htyapp.app.ui.fragment.active;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.ActiveDataBean;

public interface ActiveContract {
    interface View extends BaseContract.BaseView {
        void showActivesSuccess(ActiveDataBean activityBean);
        void showActivesFail(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void postActives(ApiService apiService, String language);
    }
}
