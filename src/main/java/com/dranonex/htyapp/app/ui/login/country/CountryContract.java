/*
 * Declares the country screen's view and presenter contract: the presenter's postCountry starts a
 * fetch, and the view receives either the fetched list or an error text.
 */
package com.dranonex.htyapp.app.ui.login.country;

import com.dranonex.htyapp.app.base.BaseContract;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.CounterData;

import java.util.ArrayList;

public interface CountryContract {
    interface mView extends BaseContract.BaseView {
        void showCountrySuccess(ArrayList<CounterData> res);

        void showCountryFail(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<CountryContract.mView> {
        /**
         * CountryActivity passes ApiConstants.getCurrentLanguage() as the second argument.
         */
        void postCountry(ApiService service,String currencyCode);
    }

}
