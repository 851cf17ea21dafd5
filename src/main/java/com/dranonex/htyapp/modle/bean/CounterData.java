package com.dranonex.htyapp.modle.bean;

/**
 * One entry of the country list (common/countries): its name and dialling code.
 */
public class CounterData {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
