package com.dranonex.htyapp.modle.event;

/**
 * 描述: 选中的检测人; gender "1" 为男
 */

public class EventCheckInfo {
    private int position;
    private String name;
    private String gender;
    private String certificate;
    private String headPortrait;
    private int age;
    private int certificateType;
    private int isVip;

    public EventCheckInfo(int position, String name, String gender, String certificate, int relativeId,
                          String headPortrait, int age, int certificateType, int isVip) {
        this.position = position;
        this.name = name;
        this.gender = gender;
        this.certificate = certificate;
        this.headPortrait = headPortrait;
        this.age = age;
        this.certificateType = certificateType;
        this.isVip = isVip;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getAge() {
        return age;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public int getIsVip() {
        return isVip;
    }
}
