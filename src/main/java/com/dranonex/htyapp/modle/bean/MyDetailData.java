/*
 * Mutable profile record in which most fields have both a getter and a setter. createTime, isVip
 * and the two VIP times have getters only, so those four cannot be changed through this class.
 * MyBaiseData holds the same VIP fields with setters.
 */
package com.dranonex.htyapp.modle.bean;

/** Account profile from api/personalDetail. */
public class MyDetailData {
    private String address;
    private int age;
    private String certificate;
    /**
     * A raw int; this class defines and checks no values for it.
     */
    private int certificateType;
    /**
     * An int, so the balance is held in whole units only.
     */
    private int coin;
    private String createTime;
    private String gender;
    private String headPortrait;
    private int id;
    /**
     * An int rather than a boolean, which defaults to 0 when absent.
     */
    private int isVip;
    private String mobile;
    private String name;
    /**
     * The VIP start and end are Strings, kept as-is without parsing.
     */
    private String vipcreatetime;
    private String vipendtime;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getCertificate() { return certificate; }
    public void setCertificate(String certificate) { this.certificate = certificate; }
    public int getCertificateType() { return certificateType; }
    public void setCertificateType(int certificateType) { this.certificateType = certificateType; }
    public int getCoin() { return coin; }
    public void setCoin(int coin) { this.coin = coin; }
    public String getCreateTime() { return createTime; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getIsVip() { return isVip; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getVipcreatetime() { return vipcreatetime; }
    public String getVipendtime() { return vipendtime; }
}
