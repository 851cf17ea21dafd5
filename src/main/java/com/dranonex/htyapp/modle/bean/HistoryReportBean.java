package com.dranonex.htyapp.modle.bean;

/** One week of api/weekGroup ("yyyy-MM-dd" start/end); clicks marks the chosen week. */
public class HistoryReportBean {
    private String start;
    private String end;
    private boolean clicks;

    public String getStart() { return start; }
    public String getEnd() { return end; }
    public boolean isClicks() { return clicks; }
    public void setClicks(boolean clicks) { this.clicks = clicks; }
}
