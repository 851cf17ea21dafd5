/*
 * Serializable, read-only record of one activity. It has the fields of ActivesMyData except
 * participationCount, price and type, with a getter for each.
 */
package com.dranonex.htyapp.modle.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization needs no other serializable types.
 */
public class MyActives implements Serializable {
    private String address;
    private String attention;
    private long beginTime;
    private String content;
    private long endTime;
    private String gift;
    private long id;
    private String image;
    private String name;
    private String participationMode;
    private String process;
    private int timeStatus;
    private String url;

    public String getAddress() { return address; }
    public String getAttention() { return attention; }
    public long getBeginTime() { return beginTime; }
    public String getContent() { return content; }
    public long getEndTime() { return endTime; }
    public String getGift() { return gift; }
    public long getId() { return id; }
    public String getImage() { return image; }
    public String getName() { return name; }
    public String getParticipationMode() { return participationMode; }
    public String getProcess() { return process; }
    public int getTimeStatus() { return timeStatus; }
    public String getUrl() { return url; }
}
