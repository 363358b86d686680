/*
 * Process-wide singleton that opens the log database once and passes log-entry inserts and
 * removals through a shared LogTable. init must run before insert or remove; until then logTable
 * is null, so insert does nothing and remove returns false.
 */
package app.logdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cache.entry.CacheEntry;

import errors.ErrorReporter;

import storage.LogTable;

public final class LogDbManager {

    public static volatile LogDbManager instance;

    public LogTable logTable;
    public SQLiteDatabase database;

    /**
     * Double-checked locking on a volatile field ensures that concurrent first callers share one
     * instance.
     */
    public static LogDbManager getInstance() {
        if (instance == null) {
            synchronized (LogDbManager.class) {
                if (instance == null) {
                    instance = new LogDbManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        try {
            LogDbHelper dbHelper = new LogDbHelper(context);
            database = dbHelper.getWritableDatabase();
        } catch (Throwable e) {
            // An open failure is reported rather than thrown, and logTable is still created with
            // database left null.
            ErrorReporter.report(e);
        }
        logTable = new LogTable();
    }

    /**
     * Synchronized so that inserts and removals on the shared database run one at a time.
     */
    public synchronized void insert(CacheEntry cacheEntry) {
        if (logTable != null) {
            logTable.insert(database, cacheEntry);
        }
    }

    public synchronized boolean remove(String logData) {
        if (logTable != null) {
            return logTable.remove(database, logData);
        }
        return false;
    }
}
