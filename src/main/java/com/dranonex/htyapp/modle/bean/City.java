/*
 * Holds one area-picker entry, made of a name and its pinyin. It also has static helpers for a
 * shared list of names and for a list with one Locale per country.
 */
package com.dranonex.htyapp.modle.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One country or region of the area picker, with the pinyin of its name.
 */
public class City {
    /**
     * All callers share this one array, and setStringsCity replaces the whole array for everyone.
     */
    public static String[] stringCitys = {"中国", "中国香港", "中国澳门", "中国台湾", "美国", "英国", "日本",
            "韩国", "新加坡", "马来西亚", "澳大利亚", "加拿大", "德国", "法国"};
    private String cityName;
    private String cityPinyin;

    /**
     * One locale per country, ordered by country code.
     */
    public static List<Locale> getAllLocale() {
        // The map is keyed by country code. A later locale for the same country replaces an
        // earlier one, and the values come out sorted, for example CN before US.
        Map<String, Locale> map = new TreeMap<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!locale.getCountry().isEmpty()) {
                map.put(locale.getCountry(), locale);
            }
        }
        return new ArrayList<>(map.values());
    }

    public static void setStringsCity(String[] strings) {
        stringCitys = strings;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    /**
     * Returns the first character, so zhongguo gives z. It throws if cityPinyin is empty or null.
     */
    public String getFirstPinYin() {
        return cityPinyin.substring(0, 1);
    }
}
