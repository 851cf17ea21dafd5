/*
 * Groups the home data into a usage count and three lists. The outer fields have setters, while
 * the three nested types are read-only holders of text and image fields.
 */
package com.dranonex.htyapp.modle.bean;

import java.util.List;

/** Report interpretation home (report/interpretation/index). */
public class ExplainHomeBean {
    /**
     * A plain int count, so the getter returns 0 when the value was never set.
     */
    private int used;
    /**
     * The three lists stay null until they are set, and each getter returns the stored list
     * itself.
     */
    private List<ExpertServiceBean> expertService;
    private List<ServiceRangeBean> serviceRange;
    private List<ServiceAdvantageBean> serviceAdvantage;

    public int getUsed() { return used; }
    public void setUsed(int used) { this.used = used; }
    public List<ExpertServiceBean> getExpertService() { return expertService; }
    public void setExpertService(List<ExpertServiceBean> expertService) { this.expertService = expertService; }
    public List<ServiceRangeBean> getServiceRange() { return serviceRange; }
    public void setServiceRange(List<ServiceRangeBean> serviceRange) { this.serviceRange = serviceRange; }
    public List<ServiceAdvantageBean> getServiceAdvantage() { return serviceAdvantage; }
    public void setServiceAdvantage(List<ServiceAdvantageBean> serviceAdvantage) { this.serviceAdvantage = serviceAdvantage; }

    public static class ExpertServiceBean {
        private String name;
        private String description;
        private String img;

        public String getName() { return name; }
        public String getDescription() { return description; }
        public String getImg() { return img; }
    }

    /**
     * ServiceRangeBean and ServiceAdvantageBean each have the same single description field, but
     * they are separate types.
     */
    public static class ServiceRangeBean {
        private String description;

        public String getDescription() { return description; }
    }

    public static class ServiceAdvantageBean {
        private String description;

        public String getDescription() { return description; }
    }
}
