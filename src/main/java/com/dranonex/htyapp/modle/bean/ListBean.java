/*
 * Mutable header record for a circle page: image, title, text and two counts, all with getters and
 * setters.
 */
package com.dranonex.htyapp.modle.bean;

/** Header of a circle page, filled from a followed or a popular circle. */
public class ListBean {
    private String img;
    /**
     * The name matches join in MyCollectionData.ListBean, while HotsData.ListBean calls the same
     * count joinCount.
     */
    private int join;
    private String title;
    private int activeCount;
    private String content;

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public int getJoin() { return join; }
    public void setJoin(int join) { this.join = join; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getActiveCount() { return activeCount; }
    public void setActiveCount(int activeCount) { this.activeCount = activeCount; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
