package com.dranonex.htyapp.modle.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranonex.htyapp.modle.bean.ReportOffOnline;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline reports in the table REPORT_OFF_ONLINE, oldest first.
 */
public class ReportOffOnlineDao {
    static final String CREATE = "CREATE TABLE REPORT_OFF_ONLINE (_id INTEGER PRIMARY KEY AUTOINCREMENT, CHECK_USER_NAME TEXT,"
            + " CHECK_USER_SEX TEXT, CHECK_NAME TEXT, CHECK_TIME TEXT, FILE TEXT, TOKEN TEXT, PACKAGE_NO TEXT, TYPE TEXT,"
            + " CUSTOMER_REL_CERTIFICATE TEXT, SN_CODE TEXT, CHECK_NUMBER TEXT, IS_UPLOAD INTEGER)";
    private final SQLiteOpenHelper helper;

    ReportOffOnlineDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public List<ReportOffOnline> loadAll() {
        List<ReportOffOnline> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query("REPORT_OFF_ONLINE", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ReportOffOnline r = new ReportOffOnline();
                r.setId(c.getLong(0));
                r.setCheckUserName(c.getString(1));
                r.setCheckUserSex(c.getString(2));
                r.setCheckName(c.getString(3));
                r.setCheckTime(c.getString(4));
                r.setFile(c.getString(5));
                r.setToken(c.getString(6));
                r.setPackageNo(c.getString(7));
                r.setType(c.getString(8));
                r.setCustomerRelCertificate(c.getString(9));
                r.setSnCode(c.getString(10));
                r.setCheckNumber(c.getString(11));
                r.setIsUpload(c.getInt(12) != 0);
                list.add(r);
            }
        }
        return list;
    }

    public void insert(ReportOffOnline r) {
        ContentValues v = new ContentValues();
        v.put("CHECK_USER_NAME", r.getCheckUserName());
        v.put("CHECK_USER_SEX", r.getCheckUserSex());
        v.put("CHECK_NAME", r.getCheckName());
        v.put("CHECK_TIME", r.getCheckTime());
        v.put("FILE", r.getFile());
        v.put("TOKEN", r.getToken());
        v.put("PACKAGE_NO", r.getPackageNo());
        v.put("TYPE", r.getType());
        v.put("CUSTOMER_REL_CERTIFICATE", r.getCustomerRelCertificate());
        v.put("SN_CODE", r.getSnCode());
        v.put("CHECK_NUMBER", r.getCheckNumber());
        v.put("IS_UPLOAD", r.getIsUpload());
        r.setId(helper.getWritableDatabase().insert("REPORT_OFF_ONLINE", null, v));
    }

    public void delete(ReportOffOnline r) {
        helper.getWritableDatabase().delete("REPORT_OFF_ONLINE", "_id=?", new String[]{String.valueOf(r.getId())});
    }
}
