/*
 * One page of notices: paging counters that have setters, plus a list of read-only notice entries.
 */
package com.dranonex.htyapp.modle.bean;

import java.util.List;

public class MineNoticeBean {
    /**
     * pageNum, pages, pageSize and count are plain ints, and nothing checks that pageNum stays
     * within pages.
     */
    private int pageNum;
    private int pages;
    private int pageSize;
    private int count;
    private List<PageBean> page;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPages() { return pages; }
    public void setPages(int pages) { this.pages = pages; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public List<PageBean> getPage() { return page; }
    public void setPage(List<PageBean> page) { this.page = page; }

    /**
     * Each entry has only getters, so its title, text and time cannot be changed through this
     * class.
     */
    public static class PageBean {
        private String title;
        private String content;
        private long createTime;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public long getCreateTime() { return createTime; }
    }
}
