/*
 * Declares the add-user contract: the presenter sends a person's details with a language and
 * token, and the view hears back through one success and one failure method.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;

public interface AddUserContract {

    interface mView extends BaseContract.BaseView{
        void showAddUserSuccess();
        void showAddUserFail(String msg);

    }

    interface Presenter extends BaseContract.BasePresenter<mView>{
        void postAddUser(ApiService apiService,String lang,String token, String name, String gender,String certificateType,  String certificate, String birthday);
    }

}
