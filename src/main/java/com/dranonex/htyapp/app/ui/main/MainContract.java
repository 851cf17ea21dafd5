/*
 * Declares the view callbacks and presenter requests of the main screen. Every method is a default
 * no-op, so MainActivity and MainPresenter override only the ones they use.
 */
package com.dranonex.htyapp.app.ui.main;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.MyDetailData;
import com.dranonex.htyapp.modle.bean.VersonData;

import java.util.ArrayList;

public interface MainContract {
    /**
     * Each request's outcome arrives either as a success callback carrying the parsed data or as a
     * fail callback carrying an error text.
     */
    interface mView extends BaseContract.BaseView {

        default void showVersonSuccess(VersonData data){

        }

        default void showVersonFail(String errMsg){

        }

        default void showBaiseMessSuccess(MyDetailData data){

        }

        default void showBaizeMessFail(String errMsg){

        }

        default void showBaizeMessTokenFail(String errMsg){

        }

        default void showPushSuccess(){

        }

        default void showPushFail(String errMsg){

        }

        default void showMyTopicIdsSuccess(ArrayList<Integer> list){

        }

        default void showMyTopicIdsFail(String errMsg){

        }
    }

    /**
     * Every request takes the ApiService to call, so the presenter holds no network client of its
     * own.
     */
    interface Presenter extends BaseContract.BasePresenter<mView> {

        default void postVerson(ApiService apiService, String language) {

        }

        default void postPush(ApiService apiService, String token, String id, int isNew) {

        }

        default void postBaiseMes(ApiService apiService, String token, String userId){

        }

        default void postAllMyCollecTopicIds(ApiService apiService, String token,  String userId) {

        }
    }
}
