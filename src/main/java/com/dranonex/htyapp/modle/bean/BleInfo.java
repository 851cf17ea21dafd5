package com.dranonex.htyapp.modle.bean;

/**
 * Device QR code content {code, name}, read with fastjson through the setters.
 */
public class BleInfo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
