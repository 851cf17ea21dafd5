package com.dranonex.htyapp.modle.event;

import java.util.ArrayList;

/**
 * 描述: 收藏的话题id集合变化
 */
public class EventCollectionLists {
    private ArrayList<Integer> list;

    public EventCollectionLists(ArrayList<Integer> list) {
        this.list = list;
    }

    public ArrayList<Integer> getList() {
        return list;
    }
}
