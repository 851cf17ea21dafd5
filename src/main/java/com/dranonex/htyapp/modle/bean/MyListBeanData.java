package com.dranonex.htyapp.modle.bean;

/** One topic row of the feeds; type ("word"/"image") and collectionIds ("1"/"0") are set locally. */
public class MyListBeanData {
    private int topicId;
    private String img;
    private String name;
    private String headPortrait;
    private int collectionTimes;
    private int commentTimes;
    private String content;
    private long createtime;
    private int scannedCount;
    private int isVip;
    private String type;
    private String collectionIds;
    private long collecTime;

    public int getTopicId() { return topicId; }
    public void setTopicId(int topicId) { this.topicId = topicId; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public int getCollectionTimes() { return collectionTimes; }
    public void setCollectionTimes(int collectionTimes) { this.collectionTimes = collectionTimes; }
    public int getCommentTimes() { return commentTimes; }
    public void setCommentTimes(int commentTimes) { this.commentTimes = commentTimes; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getCreatetime() { return createtime; }
    public void setCreatetime(long createtime) { this.createtime = createtime; }
    public int getScannedCount() { return scannedCount; }
    public void setScannedCount(int scannedCount) { this.scannedCount = scannedCount; }
    public int getIsVip() { return isVip; }
    public void setIsVip(int isVip) { this.isVip = isVip; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCollectionIds() { return collectionIds; }
    public void setCollectionIds(String collectionIds) { this.collectionIds = collectionIds; }
    public long getCollecTime() { return collecTime; }
    public void setCollecTime(long collecTime) { this.collecTime = collecTime; }
}
