/*
 * Declares the view and presenter roles for loading and deleting family users: the presenter takes
 * the API service and request strings, and the view interface declares success and failure
 * callbacks for each request.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.MyFamilyUser;

import java.util.ArrayList;

public class ChangeContract {

    public interface mView extends BaseContract.BaseView {
        void showUserSuccess(ArrayList<MyFamilyUser> familyUser);

        void showUserFail(String info);

        /**
         * Default no-op bodies let views that never delete a user leave these callbacks out.
         */
        default void showDeteleReportSuccess() {

        }

        default void showDeteleReportFail(String info) {

        }

    }

    interface Presenter extends BaseContract.BasePresenter<mView> {
        void postUser(ApiService service, String publicStr, String extra);

        default void postDeteleReleation(ApiService service, String publicStr, String userId, String extra) {

        }
    }
}
