package com.dranonex.htyapp.modle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database; hands out its DAOs.
 */
public class DaoSession extends SQLiteOpenHelper {
    private final ReportOffOnlineDao reportOffOnlineDao = new ReportOffOnlineDao(this);

    public DaoSession(Context context) {
        super(context, "htyapp.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ReportOffOnlineDao.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ReportOffOnlineDao getReportOffOnlineDao() {
        return reportOffOnlineDao;
    }
}
