/*
 * Builds absolute paths under an app folder on external storage for temp, log, report and video
 * files, and for named animation videos. getRootDirPath has no trailing separator, while each
 * subdirectory getter adds one before and after its name, so file names can be appended directly.
 * These methods only build strings; none checks for or creates a directory.
 */
package com.dranonex.htyapp.app.common;

import android.os.Environment;

import java.io.File;

/**
 * <p>
 * 应用程序中使用到的文件路径
 * </p>
 */
public class FilePaths {

    public static final String defaultCode="default";

    /**根目录*/
    private static final String rootDirName = "com.dranonex.htyapp";

    /**临时目录*/
    private static final String tempDirName = "temp";

    /**log目录*/
    private static final String logDirName = "log";

    /** 报告目录 */
    private static final String reportDirName = "report";


    /**视频目录*/
    private static final String videoDirName= "video";

    /**获取程序根目录路径*/
    public static String getRootDirPath(){
        // Recomputed on every call, so each derived path follows the current external storage
        // location.
        return Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                +rootDirName;
    }

    /**获取临时目录路径*/
    public static String getTempDirPath(){
        return getRootDirPath() + File.separator
                + tempDirName + File.separator;
    }

    /**获取log目录路径*/
    public static String getLogDirPath(){
        return getRootDirPath() + File.separator
                + logDirName + File.separator;
    }


    /** 获取报告目录路径 */
    public static String getReportDirPath() {
        return getRootDirPath() + File.separator
                + reportDirName + File.separator;
    }

    /**获取video文件夹路径*/
    public static String getVideoDirPath() {
        return getRootDirPath() + File.separator
                + videoDirName + File.separator;
    }


    public static final String pathAnimVideoAll = "all.mp4";
    public static final String pathAnimVideoBody = "body.mp4";
    public static final String pathAnimVideoFruit = "fruit.mp4";

    /**all 视频*/
    public static String getAnimVideoAllFilePath(){
        return getVideoDirPath()+pathAnimVideoAll;
    }
    /**身体 视频*/
    public static String getAnimVideoBodyFilePath(){
        return getVideoDirPath()+pathAnimVideoBody;
    }
    /**水果 视频*/
    public static String getAnimVideoFruitFilePath(){
        return getVideoDirPath()+pathAnimVideoFruit;
    }
    /**按名称获取视频路径*/
    public static String getAnimVideoFilePath(String name){
        // The ".mp4" extension is added here, so name must leave it out: "body" gives the same
        // path as getAnimVideoBodyFilePath, while "body.mp4" gives body.mp4.mp4.
        return getVideoDirPath()+name+".mp4";
    }


}
