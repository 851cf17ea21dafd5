/*
 * Mutable record of one device: an id, a code, a name and a bind time, each with a getter and a
 * setter.
 */
package com.dranonex.htyapp.modle.bean;

/**
 * The account's bound device (api/getUserEqInfo); bindTime is in milliseconds.
 */
public class MyDevice {
    /**
     * Must be a long to hold milliseconds, because an int would overflow past about 24.8 days.
     */
    private long bindTime;
    private String code;
    private int id;
    private String name;

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
