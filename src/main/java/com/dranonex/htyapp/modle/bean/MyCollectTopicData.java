/*
 * Page of collected topics, using MyListBeanData directly as the PageList item type.
 */
package com.dranonex.htyapp.modle.bean;

public class MyCollectTopicData extends PageList<MyListBeanData> {
}
