/*
 * Creates the npth_log table and inserts or deletes rows in it. Each row holds an entry's key as
 * its log text, together with its timestamp. remove matches by exact text, so it deletes every row
 * carrying that text and reports whether any were deleted.
 */
package storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cache.entry.CacheEntry;

/**
 * npth_log.db 的日志表。数据库未能打开时（db 为 null）各操作不做事。
 */
public final class LogTable {
    public static final String TABLE = "npth_log";

    public void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, log_data TEXT, timestamp INTEGER)");
    }

    public void insert(SQLiteDatabase db, CacheEntry entry) {
        if (db == null || entry == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("log_data", entry.key);
        values.put("timestamp", entry.timestamp);
        db.insert(TABLE, null, values);
    }

    public boolean remove(SQLiteDatabase db, String logData) {
        if (db == null || logData == null) {
            return false;
        }
        return db.delete(TABLE, "log_data = ?", new String[]{logData}) > 0;
    }
}
