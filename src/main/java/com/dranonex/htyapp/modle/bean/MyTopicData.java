package com.dranonex.htyapp.modle.bean;

public class MyTopicData extends PageList<MyListBeanData> {
}
