package com.dranonex.htyapp.modle.weixin;

import com.google.gson.annotations.SerializedName;

public class WeiXinPay {
    private String noncestr;
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String partnerid;
    private String prepayid;
    private String timestamp;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
