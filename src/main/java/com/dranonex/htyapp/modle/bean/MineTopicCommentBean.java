/*
 * One page of topic comments. It has the same four paging counters as the notice page, plus a list
 * of entries that are read-only except for flag.
 */
package com.dranonex.htyapp.modle.bean;

import java.util.List;

public class MineTopicCommentBean {
    private int pageNum;
    private int pages;
    private int pageSize;
    private int count;
    /**
     * The page list stays null until it is set, and setPage stores the list it is given.
     */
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

    /** flag is set locally: 2 first status 2, 3 with topic text, 1 otherwise. */
    public static class PageBean {
        private int topicId;
        private int firstStatus;
        private String topicContent;
        private String commentContent;
        private String customerName;
        private String headPortrait;
        /**
         * isVip is an int rather than a boolean, and no values are defined for it here.
         */
        private int isVip;
        private long createTime;
        /**
         * Defaults to 0, which is none of 1, 2 or 3, so an entry whose flag was never set falls
         * outside all three cases.
         */
        private int flag;

        public int getTopicId() { return topicId; }
        public int getFirstStatus() { return firstStatus; }
        public String getTopicContent() { return topicContent; }
        public String getCommentContent() { return commentContent; }
        public String getCustomerName() { return customerName; }
        public String getHeadPortrait() { return headPortrait; }
        public int getIsVip() { return isVip; }
        public long getCreateTime() { return createTime; }
        public int getFlag() { return flag; }
        public void setFlag(int flag) { this.flag = flag; }
    }
}
