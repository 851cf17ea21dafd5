// Stand-in for the maker's utils (com.wudi.me.utils.code), handed on to com.blankj.utilcode.util: the members this app calls.
package com.wudi.me.utils.code;

public final class EncryptUtils {
    public static String encryptMD5ToString(String data) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(data);
    }
}
