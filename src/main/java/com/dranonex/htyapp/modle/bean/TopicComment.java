package com.dranonex.htyapp.modle.bean;

import java.io.Serializable;
import java.util.List;

public class TopicComment extends PageList<TopicComment.ListBean> {
    /** One comment; prise (1 = liked by me) is set locally. */
    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private String headPortrait;
        private String content;
        private long createTm;
        private int isVip;
        private int zan;
        private int commentTimes;
        private int prise;
        private List<ChildComments> childComments;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getHeadPortrait() { return headPortrait; }
        public String getContent() { return content; }
        public long getCreateTm() { return createTm; }
        public int getIsVip() { return isVip; }
        public int getZan() { return zan; }
        public void setZan(int zan) { this.zan = zan; }
        public int getCommentTimes() { return commentTimes; }
        public int getPrise() { return prise; }
        public void setPrise(int prise) { this.prise = prise; }
        public List<ChildComments> getChildComments() { return childComments; }
    }

    public static class ChildComments implements Serializable {
        private int id;
        private String name;
        private String content;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getContent() { return content; }
    }
}
