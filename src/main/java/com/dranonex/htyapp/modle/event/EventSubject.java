package com.dranonex.htyapp.modle.event;

/**
 * 描述: 发帖时选中的圈子
 */
public class EventSubject {
    private int sortId;
    private String title;

    public EventSubject(int sortId, String title) {
        this.sortId = sortId;
        this.title = title;
    }

    public int getSortId() {
        return sortId;
    }

    public String getTitle() {
        return title;
    }
}
