// Stand-in for the maker's utils (com.wudi.me.utils.code), handed on to com.blankj.utilcode.util: the members this app calls.
package com.wudi.me.utils.code;

public final class FileIOUtils {
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromString(filePath, content, append);
    }

    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes, boolean append) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromBytesByStream(filePath, bytes, append);
    }
}
