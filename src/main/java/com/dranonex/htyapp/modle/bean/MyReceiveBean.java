package com.dranonex.htyapp.modle.bean;

/**
 * Extras of a push message, read with fastjson, which fills the fields through the setters.
 */
public class MyReceiveBean {
    private int firstStatus;
    private int secondStatus;
    private int topicId;

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
    }

    public int getSecondStatus() {
        return secondStatus;
    }

    public void setSecondStatus(int secondStatus) {
        this.secondStatus = secondStatus;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
