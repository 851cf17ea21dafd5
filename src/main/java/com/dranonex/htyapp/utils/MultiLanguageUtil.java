package com.dranonex.htyapp.utils;

import com.dranonex.htyapp.app.App;

public class MultiLanguageUtil {
    private static final MultiLanguageUtil instance = new MultiLanguageUtil();

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    /** One of ApiConstants.Language_*; 0 follows the system language. */
    public int getLanguageType() {
        return PreferencesUtils.getInt(App.mContext, "languageType");
    }
}
