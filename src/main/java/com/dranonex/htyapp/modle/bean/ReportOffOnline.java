package com.dranonex.htyapp.modle.bean;

/**
 * A measurement package not yet uploaded, kept in the local database.
 */
public class ReportOffOnline {
    private Long id;
    private String checkUserName;
    private String checkUserSex;
    private String checkName;
    private String checkTime;
    private String file;
    private String token;
    private String packageNo;
    private String type;
    private String customerRelCertificate;
    private String snCode;
    private String checkNumber;
    private boolean isUpload;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getCheckUserSex() {
        return checkUserSex;
    }

    public void setCheckUserSex(String checkUserSex) {
        this.checkUserSex = checkUserSex;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomerRelCertificate() {
        return customerRelCertificate;
    }

    public void setCustomerRelCertificate(String customerRelCertificate) {
        this.customerRelCertificate = customerRelCertificate;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
