package com.dranonex.htyapp.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {
    public static void clearAllCache(Context context) {
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
    }

    private static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteFiles(file);
            file.delete();
        }
    }
}
