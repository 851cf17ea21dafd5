package com.dranonex.htyapp.modle.bean;

public class VersonData {
    private String version;
    private String path;

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }
}
