// Stand-in for the maker's utils (com.wudi.me.utils.code), handed on to com.blankj.utilcode.util: the members this app calls.
package com.wudi.me.utils.code;

import java.io.File;
import java.io.IOException;

public final class ZipUtils {
    public static boolean zipFile(File srcFile, File zipFile) throws IOException {
        return com.blankj.utilcode.util.ZipUtils.zipFile(srcFile, zipFile);
    }
}
