/*
 * Page of collected circles: a PageList of serializable items with a sort id, an image, a title,
 * two counts and text.
 */
package com.dranonex.htyapp.modle.bean;

import java.io.Serializable;

public class MyCollectionData extends PageList<MyCollectionData.ListBean> {
    public static class ListBean implements Serializable {
        private int sortId;
        private String img;
        private String title;
        private int join;
        private int topicsCount;
        private String content;

        public int getSortId() { return sortId; }
        public String getImg() { return img; }
        public String getTitle() { return title; }
        public int getJoin() { return join; }
        /**
         * setJoin is the only setter, so join is the one field that can change after an item is
         * built.
         */
        public void setJoin(int join) { this.join = join; }
        public int getTopicsCount() { return topicsCount; }
        public String getContent() { return content; }
    }
}
