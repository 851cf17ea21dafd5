package com.dranonex.htyapp.modle.bean;

/** One recommended topic (topic/recommend); img may hold several urls joined by ",". */
public class HomeSubjectBean {
    private String title;
    private String content;
    private String img;
    private int scannedCount;
    private int commentTimes;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImg() { return img; }
    public int getScannedCount() { return scannedCount; }
    public int getCommentTimes() { return commentTimes; }
}
