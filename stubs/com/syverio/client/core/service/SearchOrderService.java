/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): orders whose result was unknown are kept, and looked up again on the XG server at the next
 * start; a paid one is reported in the log and forgotten.
 */
package com.syverio.client.core.service;

import android.app.Activity;

import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.api.utils.XGSharePreferenceUtils;

import org.json.JSONObject;

import java.util.Iterator;

public class SearchOrderService {
    private static final String KEY = "syverio_search_orders";

    public static void storeXgOrderPayInfo(Activity activity, String xgTradeNo, PayInfo payInfo) {
        XGSharePreferenceUtils preferences = XGSharePreferenceUtils.getInstance(activity);
        try {
            String stored = preferences.getStringValue(KEY);
            JSONObject orders = stored == null ? new JSONObject() : new JSONObject(stored);
            orders.put(xgTradeNo, payInfo.getGameTradeNo());
            preferences.setStringValue(KEY, orders.toString());
        } catch (Exception e) {
            XGLog.e("store order failed", e);
        }
    }

    public static void startSearchOrder(final Activity activity) {
        final XGSharePreferenceUtils preferences = XGSharePreferenceUtils.getInstance(activity);
        final String stored = preferences.getStringValue(KEY);
        if (stored == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject orders = new JSONObject(stored);
                    JSONObject left = new JSONObject();
                    for (Iterator<String> it = orders.keys(); it.hasNext(); ) {
                        String tradeNo = it.next();
                        JSONObject answer = new JSONObject(XgServer.post("/order/query", new JSONObject().put("tradeNo", tradeNo)));
                        JSONObject data = answer.optJSONObject("data");
                        if (data != null && "2".equals(data.optString("status"))) {
                            XGLog.i("order " + tradeNo + " was paid");
                        } else {
                            left.put(tradeNo, orders.get(tradeNo));
                        }
                    }
                    preferences.setStringValue(KEY, left.toString());
                } catch (Exception e) {
                    XGLog.e("search order failed", e);
                }
            }
        }).start();
    }
}
