/*
 * Mutable record of one item's code, its name in two forms, its parent code and its integer cost,
 * with a getter and setter for each.
 */
package com.dranonex.htyapp.modle.bean;

/**
 * Cost of one check item in beans.
 */
public class HuaSDataConsume {
    private String code;
    /**
     * Stored as an int, so costs are whole beans only, and no range is checked.
     */
    private int consume;
    private String name;
    private String nameEn;
    private String parentcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }
}
