package com.dranonex.htyapp.modle.bean;

/** Paged report list (api/reportList). */
public class ReportNewData extends PageList<ReportNewData.ListBean> {
    public static class ListBean {
        private String share_url;
        private String packageNo;
        private String bodySynthesisIndex;
        private int markSymbol;
        private long reportCreateTime;
        private int riskNumber;
        private String customerName;
        private String customerGender;
        private int customerAge;
        private int customerId;
        private String checkItem;
        private String code;

        public String getShare_url() { return share_url; }
        public String getPackageNo() { return packageNo; }
        public String getBodySynthesisIndex() { return bodySynthesisIndex; }
        public int getMarkSymbol() { return markSymbol; }
        public long getReportCreateTime() { return reportCreateTime; }
        public int getRiskNumber() { return riskNumber; }
        public String getCustomerName() { return customerName; }
        public String getCustomerGender() { return customerGender; }
        public int getCustomerAge() { return customerAge; }
        public int getCustomerId() { return customerId; }
        public String getCheckItem() { return checkItem; }
        public String getCode() { return code; }
    }
}
