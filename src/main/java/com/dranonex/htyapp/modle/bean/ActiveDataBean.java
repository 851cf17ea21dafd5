/*
 * Holds a list of health activities as parsed data. The outer type only wraps the list, and the
 * nested type carries each activity's fields, which are exposed through getters only.
 */
package com.dranonex.htyapp.modle.bean;

import java.util.List;

public class ActiveDataBean {
    /**
     * Stays null when nothing fills it, and the getter returns it as-is, so callers must handle
     * null as well as an empty list.
     */
    private List<HealthActivitiesBean> healthActivities;

    public List<HealthActivitiesBean> getHealthActivities() { return healthActivities; }

    /**
     * Has the same sixteen fields as ActivesMyData but no setters or constructor arguments, so
     * nothing in this code writes them.
     */
    public static class HealthActivitiesBean {
        private String address;
        private String attention;
        private long beginTime;
        private String content;
        private long endTime;
        private String gift;
        private long id;
        private String image;
        private String name;
        private int participationCount;
        private String participationMode;
        /**
         * Held as a double, so a decimal amount is stored as the nearest binary value and may not
         * be exact.
         */
        private double price;
        private String process;
        private int type;
        private int timeStatus;
        private String url;

        public String getAddress() { return address; }
        public String getAttention() { return attention; }
        public long getBeginTime() { return beginTime; }
        public String getContent() { return content; }
        public long getEndTime() { return endTime; }
        public String getGift() { return gift; }
        public long getId() { return id; }
        public String getImage() { return image; }
        public String getName() { return name; }
        public int getParticipationCount() { return participationCount; }
        public String getParticipationMode() { return participationMode; }
        public double getPrice() { return price; }
        public String getProcess() { return process; }
        public int getType() { return type; }
        public int getTimeStatus() { return timeStatus; }
        public String getUrl() { return url; }
    }
}
