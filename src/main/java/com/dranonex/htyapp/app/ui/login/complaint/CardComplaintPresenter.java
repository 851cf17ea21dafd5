/*
 * Sends the card complaint as a multipart PUT using its own OkHttpClient and reports the result
 * through the attached view. The photos are added as "front" and "back" parts only when they are
 * non-null, followed by six text fields. The base URL is picked from ApiConstants flags, may be
 * replaced by the htyapp.baseUrl system property, and is then joined to the appeal path. The call
 * is asynchronous, so the view callbacks run on OkHttp's background thread.
 */
package com.dranonex.htyapp.app.ui.login.complaint;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranonex.htyapp.app.base.BasePresenter;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.app.net.ApiService;
import com.dranonex.htyapp.modle.bean.MsgData;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CardComplaintPresenter extends BasePresenter<CardComplaintContract.mView> implements CardComplaintContract.Presenter {

    private static final String TAG = "BindCardPresenter";
    /**
     * Both photo parts are sent with this "image/jpg" media type.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

    @Override
    public void putCardComplaint(ApiService apiService, String language, String token, String name, String phone, String certificate, String certificateType, File upfilepath, File downfilepath) {

        // Setup the request
        OkHttpClient client = new OkHttpClient();
        // FORM sets the body type to multipart/form-data.
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);


        // A null file is skipped instead of added, so the request is still sent without that part.
        if (upfilepath != null) {
            requestBody.addFormDataPart("front", upfilepath.getName(), RequestBody.create(MEDIA_TYPE_PNG, upfilepath));
        }
        if (downfilepath != null) {
            requestBody.addFormDataPart("back", downfilepath.getName(), RequestBody.create(MEDIA_TYPE_PNG, downfilepath));
        }

        requestBody.addFormDataPart("language", language);
        requestBody.addFormDataPart("token", token);
        requestBody.addFormDataPart("name", name);
        requestBody.addFormDataPart("mobile", phone);
        requestBody.addFormDataPart("certificate", certificate);
        requestBody.addFormDataPart("certificateType", certificateType);
        RequestBody formBody = requestBody.build();
        String url = "";
        if (ApiConstants.is9001) {
            url = ApiConstants.isDebug ? "http://203.0.113.10:9001/" : "https://api.example/";
        } else {
            url = "https://app.example/";
        }
        // The system property replaces the URL only when it is set; otherwise the URL chosen above
        // is kept.
        url = System.getProperty("htyapp.baseUrl", url);
        StringBuilder builder = new StringBuilder();
        builder.append(url.endsWith("/") ? url.substring(0, url.length() - 1) : url).append("/buddhism/api/personal/account/appeal");
        Request request = new Request.Builder()
                .url(builder.toString())
                .put(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection or I/O failures end up here. The exception message, or "null", is
                // shown to the user.
                Log.e(TAG, "onFailure: ", e);
                mView.showCardComplaintFail(e.getMessage() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed with fastjson into MsgData. errorCode 0 counts as success,
                // and any other code passes the server's message to the failure callback.
                MsgData msgData = JSON.parseObject(response.body().string(), MsgData.class);
                if (msgData.getErrorCode() == 0) {
                    Log.e(TAG, "onResponse: 申诉成功");
                    mView.showCardComplaintSuccess();
                } else {
                    Log.e(TAG, "onResponse: 申诉失败");

                    mView.showCardComplaintFail(msgData.getMessage()+"");
                }
            }
        });
    }
}
