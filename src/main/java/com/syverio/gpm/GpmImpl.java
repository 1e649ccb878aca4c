/*
 * Implements IXGGpm by passing each call to the GpmManager singleton. The only work done here is
 * turning the eventParams JSON string into a map of strings to strings before logging.
 */
package com.syverio.gpm;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syverio.client.api.IXGGpm;
import com.syverio.client.api.entity.RoleInfo;

import java.lang.reflect.Type;
import java.util.Map;

public class GpmImpl implements IXGGpm {

    private static final Gson gson = new Gson();

    @Override
    public void init(Context context) {
        GpmManager.getInstance().init(context);
    }

    @Override
    public void logToGpm(String eventName, int eventTime, String eventParams) {
        // The shorter overload sends an empty message id.
        logToGpm(eventName, eventTime, eventParams, "");
    }

    @Override
    public void logToGpm(String eventName, int eventTime, String eventParams, String msgID) {
        Map<String, String> logParams = null;
        // Null or empty params are passed on as null. For example, {"k":"v"} becomes a map with
        // one entry, k → v.
        if (!TextUtils.isEmpty(eventParams)) {
            try{
                // The TypeToken keeps the generic Map<String, String> type at runtime, so Gson
                // knows the target type to build.
                Type type = new TypeToken<Map<String, String>>(){}.getType();
                logParams = gson.fromJson(eventParams, type);
            }catch (Throwable t){
                // unparsable params are sent as null
                logParams = null;
            }

        }
        GpmManager.getInstance().logToGpm(eventName, eventTime, logParams, msgID);
    }

    @Override
    public void setRoleInfo(RoleInfo info) {
        GpmManager.getInstance().setRoleInfo(info);
    }

    @Override
    public int getLogLevel() {
        return GpmManager.getInstance().getLogLevel();
    }
}
