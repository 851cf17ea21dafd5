/*
 * Holds two string bounds, startWeeks and endWeeks, both null until their setters run; no format
 * or ordering between them is checked.
 */
package com.dranonex.htyapp.modle.event;

/**
 * 描述: 历史报告  条件筛选报告
 */

public class EventHistoryReport {

    private String startWeeks;
    private String endWeeks;

    public String getStartWeeks() {
        return startWeeks;
    }

    public void setStartWeeks(String startWeeks) {
        this.startWeeks = startWeeks;
    }

    public String getEndWeeks() {
        return endWeeks;
    }

    public void setEndWeeks(String endWeeks) {
        this.endWeeks = endWeeks;
    }
}
