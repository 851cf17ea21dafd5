package com.dranonex.htyapp.modle.bean;

/** Paged list of reports that can be interpreted (report/interpretation/list). */
public class ReportListData extends PageList<ReportNewData.ListBean> {
}
