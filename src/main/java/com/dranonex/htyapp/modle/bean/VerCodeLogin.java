package com.dranonex.htyapp.modle.bean;

public class VerCodeLogin {
    private int fillInfo;
    private String token;

    public int getFillInfo() {
        return fillInfo;
    }

    public String getToken() {
        return token;
    }
}
