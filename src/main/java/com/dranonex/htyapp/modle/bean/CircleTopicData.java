/*
 * Page of circle topics: a PageList whose item type adds nothing to MyListBeanData.
 */
package com.dranonex.htyapp.modle.bean;

public class CircleTopicData extends PageList<CircleTopicData.ListBean> {
    public static class ListBean extends MyListBeanData {
    }
}
