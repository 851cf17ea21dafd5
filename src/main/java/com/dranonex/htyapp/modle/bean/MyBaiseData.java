/*
 * Mutable holder of profile and VIP fields. Only the VIP state and its two times can be read back;
 * the other six fields can be set but have no getters.
 */
package com.dranonex.htyapp.modle.bean;

/** Local copy of the account's VIP state, filled from MyDetailData. */
public class MyBaiseData {
    private String name;
    private int id;
    private String headPortrait;
    private String gender;
    private String createTime;
    private int age;
    /**
     * isVip is an int stored as given, and no value is checked here.
     */
    private int isVip;
    /**
     * The VIP start and end are Strings, so any date format is kept as-is without parsing.
     */
    private String vipcreatetime;
    private String vipendtime;

    public void setName(String name) { this.name = name; }
    public void setId(int id) { this.id = id; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public void setGender(String gender) { this.gender = gender; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setAge(int age) { this.age = age; }
    public int getIsVip() { return isVip; }
    public void setIsVip(int isVip) { this.isVip = isVip; }
    public String getVipcreatetime() { return vipcreatetime; }
    public void setVipcreatetime(String vipcreatetime) { this.vipcreatetime = vipcreatetime; }
    public String getVipendtime() { return vipendtime; }
    public void setVipendtime(String vipendtime) { this.vipendtime = vipendtime; }
}
