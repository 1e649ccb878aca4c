/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): XG orders. Creating one asks the XG server in the background and answers on the main
 * thread: the order to the OrderCallBack, or a failure straight to the game's PayCallBack.
 */
package com.syverio.client.core.service;

import android.app.Activity;

import com.google.gson.Gson;
import com.syverio.client.api.callback.PayCallBack;
import com.syverio.client.api.entity.PayInfo;
import com.syverio.client.api.entity.PayResult;
import com.syverio.client.api.utils.XGLog;
import com.syverio.client.core.entity.CreateOrderResponse;

import org.json.JSONObject;

public class OrderService {

    public static void createOrder(final Activity activity, final String appId, final PayInfo payInfo,
                                   final OrderCallBack orderCallBack, final PayCallBack payCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CreateOrderResponse response = null;
                String error;
                try {
                    JSONObject body = new JSONObject(new Gson().toJson(payInfo));
                    body.put("channelAppId", appId);
                    response = new Gson().fromJson(XgServer.post("/order/create", body), CreateOrderResponse.class);
                    error = response.getCode() == 0 && response.getTradeNo() != null ? null : response.getMsg();
                } catch (Exception e) {
                    error = e.getMessage();
                }
                final CreateOrderResponse created = response;
                final String failure = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            orderCallBack.onOrderCreated(payInfo, created);
                        } else {
                            payCallBack.onPayFail(payInfo, new PayResult(2000, "create order failed: " + failure, payInfo.getGameTradeNo()));
                        }
                    }
                });
            }
        }).start();
    }

    public static void cancelOrder(final CreateOrderResponse response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    XgServer.post("/order/cancel", new JSONObject().put("tradeNo", response.getTradeNo()));
                } catch (Exception e) {
                    XGLog.e("cancel order failed", e);
                }
            }
        }).start();
    }
}
