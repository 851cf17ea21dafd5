/*
 * Page of entries: a PageList whose item type adds nothing to MyListBeanData.
 */
package com.dranonex.htyapp.modle.bean;

public class CarefulData extends PageList<CarefulData.ListBean> {
    public static class ListBean extends MyListBeanData {
    }
}
