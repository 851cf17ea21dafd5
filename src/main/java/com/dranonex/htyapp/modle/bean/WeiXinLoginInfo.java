package com.dranonex.htyapp.modle.bean;

public class WeiXinLoginInfo {
    private Object userInfo;
    private String token;

    public Object getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return token;
    }
}
