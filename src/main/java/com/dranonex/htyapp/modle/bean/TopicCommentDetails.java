package com.dranonex.htyapp.modle.bean;

public class TopicCommentDetails extends PageList<TopicCommentDetails.ListBean> {
    /** One reply: the same fields as a comment. */
    public static class ListBean extends TopicComment.ListBean {
    }
}
