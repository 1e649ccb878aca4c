/*
 * Builds a result notice for one order and posts it on an io thread. The answer and any failure
 * are only logged, and the caller gets nothing back.
 */
package com.telvora.sdk.module.pay;

import android.app.Activity;

import com.telvora.sdk.log.KLog;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Tells the pay server what a pay route answered for an order, in the background.
 */
public class PayNoticeResult {

	public static void sendRechargeResult(Activity activity, String result, PayRequest request) {
		Map<String, String> notice = new HashMap<String, String>();
		notice.put("result", result);
		// Without a request, only the result is sent. orderId and tradeNo may also go as null if
		// the request lacks them.
		if (request != null) {
			notice.put("orderId", request.getOrderId());
			notice.put("tradeNo", request.getTradeNo());
		}
		// subscribeOn moves the request off the calling thread. Having an error handler means a
		// failed notice is logged instead of being raised to RxJava's global error handler.
		PassportApi.post("/v6/pay/notice", notice, BaseResponse.class)
				.subscribeOn(Schedulers.io())
				.subscribe(response -> KLog.i("recharge result noticed: " + response.getCode()),
						throwable -> KLog.i("recharge result notice failed: " + throwable.getMessage()));
	}
}
