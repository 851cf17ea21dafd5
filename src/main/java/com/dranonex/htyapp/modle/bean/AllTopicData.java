/*
 * Page of topics: a PageList whose item type adds nothing to MyListBeanData.
 */
package com.dranonex.htyapp.modle.bean;

public class AllTopicData extends PageList<AllTopicData.ListBean> {
    public static class ListBean extends MyListBeanData {
    }
}
