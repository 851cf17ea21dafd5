package com.dranonex.htyapp.modle.bean;

/** Topic detail: the same fields as a feed row. */
public class ToPicDetails extends MyListBeanData {
}
