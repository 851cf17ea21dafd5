/*
 * Page of popular circles: a PageList of serializable items with a sort id, an image, a title, two
 * counts and text.
 */
package com.dranonex.htyapp.modle.bean;

import java.io.Serializable;

public class HotsData extends PageList<HotsData.ListBean> {
    public static class ListBean implements Serializable {
        private int sortId;
        private String img;
        private String title;
        private int joinCount;
        private int topicsCount;
        private String content;

        public int getSortId() { return sortId; }
        public String getImg() { return img; }
        public String getTitle() { return title; }
        public int getJoinCount() { return joinCount; }
        /**
         * This is the only setter, so joinCount is the one field that can change after an item is
         * built.
         */
        public void setJoinCount(int joinCount) { this.joinCount = joinCount; }
        public int getTopicsCount() { return topicsCount; }
        public String getContent() { return content; }
    }
}
