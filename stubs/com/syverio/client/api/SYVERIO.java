/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): the game-facing singleton. It keeps common event attributes, the game activity and its exit
 * callback, and logs the analytics events it receives (kept in a list).
 */
package com.syverio.client.api;

import android.app.Activity;
import android.content.Context;

import com.syverio.client.api.utils.XGLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SYVERIO {

    public interface ExitCallBack {
        void doExit();
    }

    private static final SYVERIO instance = new SYVERIO();
    public final Map<String, String> commonAttributes = new ConcurrentHashMap<String, String>();
    public final List<String> events = new ArrayList<String>();
    private Activity gameActivity;
    private ExitCallBack exitCallBack;

    public static SYVERIO getInstance() {
        return instance;
    }

    public void addCommonAttribute(String key, String value) {
        commonAttributes.put(key, String.valueOf(value));
    }

    public void onEvent(String eventId, String eventDesc, int value, JSONObject props) {
        onEvent(null, eventId, eventDesc, value, props);
    }

    public synchronized void onEvent(Context context, String eventId, String eventDesc, int value, JSONObject props) {
        events.add(eventId);
        XGLog.i("event " + eventId + " " + eventDesc + " " + props);
    }

    public Activity getGameActivity() {
        return gameActivity;
    }

    public void setGameActivity(Activity activity) {
        gameActivity = activity;
    }

    public ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(ExitCallBack callBack) {
        exitCallBack = callBack;
    }
}
