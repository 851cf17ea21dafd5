package com.dranonex.htyapp.modle.bean;

public class RelationDetail {
    private String address;
    private int age;
    private String certificate;
    private int certificateType;
    private String gender;
    private String headPortrait;
    private int id;
    private String mobile;
    private String name;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getCertificate() { return certificate; }
    public void setCertificate(String certificate) { this.certificate = certificate; }
    public int getCertificateType() { return certificateType; }
    public void setCertificateType(int certificateType) { this.certificateType = certificateType; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
