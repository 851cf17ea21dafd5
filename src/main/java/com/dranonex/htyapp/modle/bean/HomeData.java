/*
 * Read-only set of three strings for one knowledge item; nothing in this class sets its fields.
 */
package com.dranonex.htyapp.modle.bean;

/** One health-knowledge item (home/health/knowledge). */
public class HomeData {
    private String title;
    private String info;
    private String img;

    public String getTitle() { return title; }
    public String getInfo() { return info; }
    public String getImg() { return img; }
}
