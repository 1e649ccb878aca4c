/*
 * Stores GPM log entries in a local SQLite table and uploads them in batches. put serializes an
 * entry with Gson and posts the insert to a background HandlerThread. About every 2 seconds that
 * thread reads up to 100 rows and hands them to a GpmSender observer. Rows are deleted only when
 * the send callback reports success. init must run before put, because it creates the database
 * helper, the thread and the handler; a second init returns early. New entries are dropped once
 * the table holds more than 100000 rows.
 */
package com.syverio.gpm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.google.gson.Gson;
import com.syverio.gpm.bean.GpmLogEntry;
import com.syverio.gpm.bean.GpmResponse;
import com.syverio.gpm.bean.LogInfo;
import com.syverio.gpm.listener.LogObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class GpmEventManager {
    private GpmEventDatabaseHelper helper = null;
    private static final String COLUMN_CONTENT = "content";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_CREATE_TIME = "createTime";
    /**
     * The most rows one get() call returns.
     */
    private static final int BATCH_LOGS_NUMBER = 100;
    /**
     * The count must exceed this for _put to refuse, so the table can reach 100001 rows: at 100000
     * one more insert still happens.
     */
    private static final int MAX_CACHE_LOG_NUMBER = 100000;
    private final Gson gson = new Gson();
    private EventHandler eventHandler;

    public static GpmEventManager getInstance() {
        return InstanceHolder.instance;
    }

    private GpmEventManager() {
    }

    /**
     * The success callback deletes exactly the rows that were sent. A failed send only logs, so
     * those rows stay for a later pass. This needs eventHandler, which init creates first.
     */
    public void setObserver() {
        LogObserver observer = new GpmSender();
        observer.setOnSendCallback(new LogObserver.OnSendCallback() {
            @Override
            public void onSuccess(List<LogInfo> logInfoList, GpmResponse response) {
                GpmLog.i("[GPM] Send events to GPM successfully");
                delete(logInfoList);
            }

            @Override
            public void onFailed(final int errCode, final String errMsg) {
                GpmLog.w(String.format(Locale.getDefault(), "[GPM] Failed to send event to GPM, code: %d, detail: %s", errCode, errMsg));
            }
        });
        eventHandler.setObserver(observer);
    }

    synchronized void init(Context context) {
        // Because the method is synchronized, this helper check makes every init after the first a
        // no-op.
        if (helper != null) {
            return;
        }
        helper = new GpmEventDatabaseHelper(context);
        HandlerThread thread = new HandlerThread("xg_gpm_event", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        eventHandler = new EventHandler(thread.getLooper());
        // The first report runs 2000 ms after init, by which time setObserver below has already
        // installed the sender.
        eventHandler.sendEmptyMessageDelayed(EventHandler.EVENT_REPORT, EventHandler.INTERVAL_TIME);
        setObserver();
        GpmLog.i("[GPM] GpmEventManager init success");
    }

    public void put(GpmLogEntry logEntry) {
        // Requires init, where eventHandler is created. The entry is serialized when the task runs
        // on the handler thread, so changes made to logEntry before that are included.
        eventHandler.post(() -> _put(gson.toJson(logEntry)));
    }

    private void _put(String jsonStr) {
        if (size() > MAX_CACHE_LOG_NUMBER) {
            GpmLog.w("[GPM] The number of cached events exceeds 0.1 million");
            return;
        }
        if (helper != null) {
            SQLiteDatabase db = helper.getWritableDatabase();
            boolean success = false;
            try {
                ContentValues values = new ContentValues();
                values.put(COLUMN_CONTENT, jsonStr);
                values.put(COLUMN_CREATE_TIME, System.currentTimeMillis());
                // Each insert has its own transaction. An insert that returns -1 is still marked
                // successful, so only an exception rolls it back.
                db.beginTransaction();
                long ret = db.insert("xg_gpm_event", null, values);
                success = ret != -1;
                if (success) {
                    GpmLog.i("[GPM] Insert event into database successfully");
                } else {
                    GpmLog.w("[GPM] Failed to insert event into database");
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                GpmLog.w("[GPM] Failed to insert event into database, error = " + e.getMessage());
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Counts every row with count(*) and closes the cursor even if the query throws.
     */
    private long size() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            cursor = db.rawQuery("select count(*) from xg_gpm_event", null);
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads up to 100 rows with no ORDER BY, so SQLite decides which rows come back. Any error
     * returns the rows collected so far, which may be none.
     */
    private List<LogInfo> get() {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<LogInfo> logInfoList = new ArrayList<>();
        try {
            db.beginTransaction();
            Cursor cursor = db.rawQuery("SELECT * FROM xg_gpm_event LIMIT " + BATCH_LOGS_NUMBER, null);
            while (cursor.moveToNext()) {
                LogInfo logInfo = new LogInfo();
                int id_index = cursor.getColumnIndex(COLUMN_ID);
                int content_index = cursor.getColumnIndex(COLUMN_CONTENT);
                int createTime_index = cursor.getColumnIndex(COLUMN_CREATE_TIME);
                logInfo.setId(cursor.getLong(id_index));
                logInfo.setContent(cursor.getString(content_index));
                // createTime is stored as a millisecond number but read back as its decimal text.
                logInfo.setCreateTime(cursor.getString(createTime_index));
                logInfoList.add(logInfo);
            }
            cursor.close();
            db.setTransactionSuccessful();
            if (logInfoList.size() > 0) {
                GpmLog.i(String.format(Locale.getDefault(), "[GPM] Get %d events from the database", logInfoList.size()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            GpmLog.w("[GPM] An exception occurred while retrieving events from the db. error = " + e.getMessage());
        } finally {
            db.endTransaction();
        }
        return logInfoList;
    }

    /**
     * Deletes one row per transaction. A failed delete is logged, and the remaining ids are still
     * processed.
     */
    void delete(List<LogInfo> logInfoList) {
        for (LogInfo logInfo : logInfoList) {
            this._delete(logInfo.getId());
        }
    }

    private void _delete(long id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete("xg_gpm_event", "id=?", new String[]{id + ""});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            GpmLog.w("[GPM] Delete Monitor Event error. Exception is " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs on the background looper. EVENT_REPORT reschedules itself after each report, so passes
     * are 2000 ms apart plus however long report() takes.
     */
    private static class EventHandler extends Handler {

        static final int EVENT_REPORT = 666666;

        private static final int INTERVAL_TIME = 2000;
        private LogObserver observer;

        public EventHandler(Looper looper) {
            super(looper);
        }

        public void setObserver(LogObserver observer) {
            this.observer = observer;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == EVENT_REPORT) {
                report();
                Message delayMessage = obtainMessage(EVENT_REPORT);
                sendMessageDelayed(delayMessage, INTERVAL_TIME);
            }
        }

        private void report() {
            List<LogInfo> logInfoList = GpmEventManager.getInstance().get();
            // Keeps sending batches until a read returns nothing, or returns the batch just sent
            // again (not deleted: the send failed), which waits for the next pass.
            while (!logInfoList.isEmpty()) {
                // Without an observer nothing is deleted. The next read then returns the same
                // first id, and the loop stops after one pass.
                if (observer != null) {
                    observer.onNotify(logInfoList);
                }
                long sentId = logInfoList.get(0).getId();
                logInfoList = GpmEventManager.getInstance().get();
                if (!logInfoList.isEmpty() && logInfoList.get(0).getId() == sentId) {
                    break;
                }
            }
        }
    }

    /**
     * The JVM creates the single instance once, when getInstance first loads this holder class.
     */
    private static final class InstanceHolder {
        static final GpmEventManager instance = new GpmEventManager();
    }
}
