package com.dranonex.htyapp.modle.bean;

import java.util.List;

/** Paged reply shared by the community lists: pageNum, pages, pageSize, total and the rows. */
public class PageList<T> {
    private int pageNum;
    private int pages;
    private int pageSize;
    private int total;
    private List<T> list;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPages() { return pages; }
    public void setPages(int pages) { this.pages = pages; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<T> getList() { return list; }
    public void setList(List<T> list) { this.list = list; }
}
