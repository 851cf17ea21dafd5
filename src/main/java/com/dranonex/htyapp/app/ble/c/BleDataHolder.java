/*
 * Keeps the session data of a Bluetooth check in static fields shared across the app: the item
 * list and its count, package number, check code, mSnCode, certificate, file and zip paths, a temp
 * id with raw bytes, and screen state such as relation ids, flags, device name, report titles and
 * family users. Most methods are synchronized on the class, and the rest touch only volatile
 * fields. Three reset methods clear overlapping field sets: cleanAll also disconnects the device,
 * cleanAllNew clears the same fields without disconnecting, and cleanAllContinue keeps mSnCode and
 * mCertificate.
 */
package com.dranonex.htyapp.app.ble.c;

import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.dranonex.htyapp.app.ble.service.BLEHandler;
import com.dranonex.htyapp.app.net.ApiConstants;
import com.dranonex.htyapp.modle.bean.HealthCheck;
import com.dranonex.htyapp.modle.bean.MyFamilyUser;
import com.dranonex.htyapp.modle.bean.ReportNewData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BleDataHolder {

    private static final String TAG = "BleDataHolder";

    private static volatile ArrayList<String> mCharViewData;
    private static volatile String mPackageNo;
    private static volatile String mCheckCode;
    private static volatile String mSnCode;
    private static volatile String mCertificate;

    private static volatile LinkedList<HealthCheck.DataBean.ItemsBean> mData;
    private static volatile String mFilePath;
    /**
     * idTemp and mTempData are not volatile; they are read and written only inside synchronized
     * methods.
     */
    private static      String idTemp;
    private static byte[]   mTempData;
    private static volatile String mZipFilePath;
    /**
     * Cached size of mData, assigned only in setHolderItems.
     */
    private static volatile int    total;

    private static volatile int mRelationId;
    private static volatile int mRelationPosition;
    private static volatile int mFlag;
    private static volatile String apkFilePath;
    private static volatile boolean  mMain;
    private static volatile boolean  mIsChecking;
    private static volatile String   mDeviceName;
    private static volatile String   userInfo;
    private static volatile boolean  mFirstReport;
    private static volatile String   mFirstReportBodySynthesisIndex;
    private static volatile boolean  mFirstReportData;
    private static volatile String   mFirstReportTime;
    private static volatile String   mFirstReportRiskNumber;
    private static volatile boolean  mMySelfDetail;
    private static volatile String   mCheckName;
    private static volatile List<ReportNewData.ListBean> mDataBeans;
    private static volatile ArrayList<MyFamilyUser>      mReletionUser;

    /*--------------------------------------------------------------------------------------------*/

    public static synchronized void setHolderItems(LinkedList<HealthCheck.DataBean.ItemsBean> data) {
        mData = data;
        // total is a snapshot taken here, so later additions to or removals from the same list
        // leave it unchanged; a null list gives 0.
        total = mData == null ? 0 : mData.size();
    }

    /**
     * Returns the stored list itself, and does so without taking the class lock.
     */
    public static LinkedList<HealthCheck.DataBean.ItemsBean> getHolderItems() {
        return mData;
    }

    public static synchronized int getTotal() {
        return total;
    }

    public static synchronized String getPkgNo() {
        return mPackageNo;
    }

    public static synchronized int getRelationId() {
        return mRelationId;
    }

    public static synchronized int getRelationPosition() {
        return mRelationPosition;
    }

    public static synchronized boolean getMain() {
        return mMain;
    }

    public static synchronized boolean getIsChecking() {
        return mIsChecking;
    }

    public static synchronized String getDeviceName() {
        return mDeviceName;
    }

    public static synchronized List<ReportNewData.ListBean> getDataBeans() {
        return mDataBeans;
    }

    public static synchronized ArrayList<MyFamilyUser> getReleationUser() {
        return mReletionUser;
    }

    public static synchronized String getCheckName() {
        return mCheckName;
    }

    public static synchronized boolean getMySelfDetail() {
        return mMySelfDetail;
    }

    public static synchronized ArrayList<String> getCharViewData() {
        return mCharViewData;
    }

    public static synchronized boolean getFirstReport() {
        return mFirstReport;
    }

    public static synchronized boolean getFirstReportData() {
        return mFirstReportData;
    }

    public static synchronized String getFirstReportBodySynthesisIndex() {
        return mFirstReportBodySynthesisIndex;
    }

    public static synchronized String getFirstReportTime() {
        return mFirstReportTime;
    }

    public static synchronized String getFirstReportRiskNumber() {
        return mFirstReportRiskNumber;
    }

    public static synchronized int getFlag() {
        return mFlag;
    }

    public static synchronized String getCheckCode() {
        return mCheckCode;
    }

    public static synchronized String getSnCode() {
        return mSnCode;
    }

    public static synchronized String getCertificate() {
        return mCertificate;
    }

    public static synchronized String getUserInfo() {
        return userInfo;
    }

    public static synchronized void setUserInfo(String userInfo) {
        BleDataHolder.userInfo = userInfo;
    }

    public static synchronized void setPkgNo(String pkgNo) {
        // Null and empty both become "", so getPkgNo returns null only before the first set.
        BleDataHolder.mPackageNo = TextUtils.isEmpty(pkgNo) ? "" : pkgNo;
    }

    public static synchronized void setCheckCode(String code) {
        BleDataHolder.mCheckCode = TextUtils.isEmpty(code) ? "" : code;
    }

    public static void setSnCode(String snCode) {
        // Unlike the neighbouring setters, null is stored as given, so after cleanAll or
        // cleanAllNew getSnCode returns null rather than "".
        BleDataHolder.mSnCode = snCode;
    }

    public static synchronized void setCertificate(String certificate) {
        BleDataHolder.mCertificate = TextUtils.isEmpty(certificate) ? "" : certificate;
    }

    public static synchronized void setTempData(String id, byte[] tempData) {
        // The id and bytes are replaced together under the lock, so getTempId and getTempData
        // refer to the same payload.
        BleDataHolder.idTemp = id;
        mTempData = tempData;
    }

    public static synchronized byte[] getTempData() {
        return mTempData;
    }

    public static synchronized String getTempId() {
        return idTemp;
    }

    public static synchronized void setFilePath(String filePath) {
        BleDataHolder.mFilePath = TextUtils.isEmpty(filePath) ? "" : filePath;
    }

    public static synchronized String getFilePath() {
        return mFilePath;
    }

    public static synchronized void setZipFilePath(String zipFilePath) {
        BleDataHolder.mZipFilePath = TextUtils.isEmpty(zipFilePath) ? "" : zipFilePath;
    }

    public static synchronized String getZipFilePath() {
        return mZipFilePath;
    }

    /**
     * Data fields are reset first; then the device from BLEHandler is disconnected only if
     * BleManager reports it connected, with the class lock still held.
     */
    public static synchronized void cleanAll() {
        setHolderItems(null);
        setFilePath(null);
        setZipFilePath(null);
        setPkgNo(null);
        setCheckCode(null);
        setSnCode(null);
        setCertificate(null);
        setTempData(null, null);
        if (BleManager.getInstance().isConnected(BLEHandler.getBleDevice())) {
            BleManager.getInstance().disconnect(BLEHandler.getBleDevice());
            if (ApiConstants.isDebug)
                Log.e(TAG, "callback: 蓝牙断开");
        }
    }

    /**
     * Resets the same fields as cleanAll but leaves the Bluetooth link untouched.
     */
    public static synchronized void cleanAllNew() {
        setHolderItems(null);
        setFilePath(null);
        setZipFilePath(null);
        setPkgNo(null);
        setCheckCode(null);
        setSnCode(null);
        setCertificate(null);
        setTempData(null, null);
    }

    /**
     * Leaves mSnCode and mCertificate as they are and does not disconnect; every other field
     * cleanAllNew resets is reset here too.
     */
    public static synchronized void cleanAllContinue() {
        setHolderItems(null);
        setFilePath(null);
        setZipFilePath(null);
        setPkgNo(null);
        setCheckCode(null);
        setTempData(null, null);
    }

    public static void setRelationId(int relationId) {
        mRelationId = relationId;
    }

    public static void setDetail(int flag) {
        // Writes mFlag, which getFlag returns.
        mFlag = flag;
    }

    public static void setApkFilePath(String path) {
        apkFilePath = path;
    }

    public static synchronized String getApkFilePath() {
        return apkFilePath;
    }

    public static void setRelaPosition(int relationPosition) {
        // Stored as mRelationPosition and returned by getRelationPosition.
        mRelationPosition = relationPosition;
    }

    public static void setMainPage(boolean main) {
        // Stored as mMain and returned by getMain.
        mMain = main;
    }

    public static void setIsChecking(boolean check) {
        mIsChecking = check;
    }

    public static void setSnName(String name) {
        // Stored as mDeviceName and returned by getDeviceName.
        mDeviceName = name;
    }

    public static void setReportOldData(List<ReportNewData.ListBean> dataBeans) {
        // The list reference is kept as given; getDataBeans returns that same object.
        mDataBeans = dataBeans;
    }

    public static void setReleationUser(ArrayList<MyFamilyUser> datas) {
        mReletionUser = datas;
    }

    public static void setMyCharViewData(ArrayList<String> data) {
        mCharViewData = data;
    }

    public static void setReportTitleData(boolean one, String two, boolean three, String four, String five) {
        // The parameters map in order to mFirstReport, mFirstReportBodySynthesisIndex,
        // mFirstReportData, mFirstReportTime and mFirstReportRiskNumber, each returned by its own
        // getter.
        mFirstReport = one;
        mFirstReportBodySynthesisIndex = two;
        mFirstReportData = three;
        mFirstReportTime = four;
        mFirstReportRiskNumber = five;
    }

    public static void setCheckName(String mCheckName) {
        BleDataHolder.mCheckName = mCheckName;
    }

    public static void setMySelfDetail(boolean mySelfDetail) {
        mMySelfDetail = mySelfDetail;
    }
}
