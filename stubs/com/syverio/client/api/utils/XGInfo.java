/*
 * Stand-in for the aggregation framework (the host that loads this plug-in): its config values.
 * The game's config is given with setConfigProperties, which merges JSON keys into what is there.
 */
package com.syverio.client.api.utils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class XGInfo {
    private static final Map<String, String> config = new ConcurrentHashMap<String, String>();
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static String getValue(String key) {
        return config.get(key);
    }

    public static void setConfigProperties(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                config.put(key, object.getString(key));
            }
        } catch (Exception e) {
            XGLog.e("setConfigProperties: " + json, e);
        }
    }

    public static void setChannelId(String channelId) {
        config.put("XgChannelId", channelId);
    }

    public static String getXGAuthUrl() {
        return valueOrEmpty("XgAuthUrl");
    }

    public static String getXGAppId() {
        return valueOrEmpty("XgAppId");
    }

    public static String getXGAppKey() {
        return valueOrEmpty("XgAppKey");
    }

    public static String getXGPlanId() {
        return valueOrEmpty("XgPlanId");
    }

    public static String getXGDeviceId() {
        return DEVICE_ID;
    }

    private static String valueOrEmpty(String key) {
        String value = config.get(key);
        return value == null ? "" : value;
    }
}
