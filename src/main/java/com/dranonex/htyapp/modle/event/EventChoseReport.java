/*
 * Holds the details of one chosen report as a mutable bean: customer identity and profile, check
 * item, report code, package number and summary values. Two constructors fill either a short
 * subset or every field. The getters and setters read and replace each field without any checks.
 */
package com.dranonex.htyapp.modle.event;

/**
 * 描述: 我的健康点击精选显示报告
 */

public class EventChoseReport {
    private int customerAge;
    private String code;
    /**
     * Stored as a raw long; neither the constructor nor the setter interprets or validates it.
     */
    private long reportCreateTime;
    private String checkItem;
    private String customerGender;
    /**
     * Typed as Object, so any value can be stored here; readers must cast or inspect it
     * themselves.
     */
    private Object markSymbol;
    private int customerId;
    private String headPortrait;

    /**
     * Sets only identity and text fields, so reportCreateTime, riskNumber and bodySynthesisIndex
     * stay 0, and markSymbol and headPortrait stay null.
     */
    public EventChoseReport(int customerAge, String code, String checkItem, String customerGender, int customerId, String packageNo, String customerName) {
        this.customerAge = customerAge;
        this.code = code;
        this.checkItem = checkItem;
        this.customerGender = customerGender;
        this.customerId = customerId;
        this.packageNo = packageNo;
        this.customerName = customerName;
    }

    /**
     * These fields are declared between the constructors but are ordinary instance fields; their
     * position has no effect on how they are initialised.
     */
    private int riskNumber;
    private String packageNo;
    private double bodySynthesisIndex;
    private String customerName;

    /**
     * Assigns every field. The parameter order differs from the field declaration order, so
     * callers must match this signature position by position; for example, bodySynthesisIndex
     * comes before riskNumber and packageNo.
     */
    public EventChoseReport(int customerAge, String code, long reportCreateTime, String checkItem, String customerGender, Object markSymbol, int customerId, String headPortrait, double bodySynthesisIndex, int riskNumber, String packageNo, String customerName) {
        this.customerAge = customerAge;
        this.code = code;
        this.reportCreateTime = reportCreateTime;
        this.checkItem = checkItem;
        this.customerGender = customerGender;
        this.markSymbol = markSymbol;
        this.customerId = customerId;
        this.headPortrait = headPortrait;
        this.bodySynthesisIndex = bodySynthesisIndex;
        this.riskNumber = riskNumber;
        this.packageNo = packageNo;
        this.customerName = customerName;
    }

    public int getCustomerAge() {
        return customerAge;
    }

    public void setCustomerAge(int customerAge) {
        this.customerAge = customerAge;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getReportCreateTime() {
        return reportCreateTime;
    }

    public void setReportCreateTime(long reportCreateTime) {
        this.reportCreateTime = reportCreateTime;
    }

    public String getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(String checkItem) {
        this.checkItem = checkItem;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(String customerGender) {
        this.customerGender = customerGender;
    }

    public Object getMarkSymbol() {
        return markSymbol;
    }

    public void setMarkSymbol(Object markSymbol) {
        this.markSymbol = markSymbol;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getRiskNumber() {
        return riskNumber;
    }

    public void setRiskNumber(int riskNumber) {
        this.riskNumber = riskNumber;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public double getBodySynthesisIndex() {
        return bodySynthesisIndex;
    }

    public void setBodySynthesisIndex(double bodySynthesisIndex) {
        this.bodySynthesisIndex = bodySynthesisIndex;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
