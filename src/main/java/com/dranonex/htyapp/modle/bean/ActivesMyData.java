/*
 * Mutable, serializable record of one activity with the same sixteen fields as
 * ActiveDataBean.HealthActivitiesBean. Every field has a setter, and thirteen of them also have
 * getters.
 */
package com.dranonex.htyapp.modle.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization needs no other serializable types.
 */
public class ActivesMyData implements Serializable {
    private String address;
    private String attention;
    /**
     * The two times are plain longs, and nothing here checks that beginTime is not after endTime.
     */
    private long beginTime;
    private String content;
    private long endTime;
    private String gift;
    private long id;
    private String image;
    private String name;
    private int participationCount;
    private String participationMode;
    /**
     * Held as a double, so a price such as 0.1 is kept as the nearest binary value rather than
     * exactly.
     */
    private double price;
    private String process;
    /**
     * type and timeStatus are raw ints; this class defines and checks no values for them.
     */
    private int type;
    private int timeStatus;
    private String url;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAttention() { return attention; }
    public void setAttention(String attention) { this.attention = attention; }
    public long getBeginTime() { return beginTime; }
    public void setBeginTime(long beginTime) { this.beginTime = beginTime; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public String getGift() { return gift; }
    public void setGift(String gift) { this.gift = gift; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public void setImage(String image) { this.image = image; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getParticipationCount() { return participationCount; }
    public void setParticipationCount(int participationCount) { this.participationCount = participationCount; }
    public String getParticipationMode() { return participationMode; }
    public void setParticipationMode(String participationMode) { this.participationMode = participationMode; }
    public void setPrice(double price) { this.price = price; }
    public String getProcess() { return process; }
    public void setProcess(String process) { this.process = process; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getTimeStatus() { return timeStatus; }
    public void setTimeStatus(int timeStatus) { this.timeStatus = timeStatus; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
