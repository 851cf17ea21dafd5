/*
 * Page of comment entries. Each item carries ids, author details, both texts and a creation time,
 * and is read-only except for prise.
 */
package com.dranonex.htyapp.modle.bean;

public class MyCommentBean extends PageList<MyCommentBean.ListBean> {
    /** One of my comments or likes; prise (1 = liked) is set locally. */
    public static class ListBean {
        /**
         * commentId and topicId are ints, so ids above Integer.MAX_VALUE do not fit.
         */
        private int commentId;
        private int topicId;
        private String customerName;
        private String headPortrait;
        private int isVip;
        private long topicCreatm;
        private String commentContent;
        private String topicContent;
        /**
         * Defaults to 0, so an entry counts as not liked until setPrise(1) is called.
         */
        private int prise;

        public int getCommentId() { return commentId; }
        public int getTopicId() { return topicId; }
        public String getCustomerName() { return customerName; }
        public String getHeadPortrait() { return headPortrait; }
        public int getIsVip() { return isVip; }
        public long getTopicCreatm() { return topicCreatm; }
        public String getCommentContent() { return commentContent; }
        public String getTopicContent() { return topicContent; }
        public int getPrise() { return prise; }
        public void setPrise(int prise) { this.prise = prise; }
    }
}
