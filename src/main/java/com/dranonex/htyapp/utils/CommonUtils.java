package com.dranonex.htyapp.utils;

import com.google.gson.Gson;

public class CommonUtils {
    public static boolean isGoodGson(String json, Class<?> cls) {
        try {
            return new Gson().fromJson(json, cls) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
