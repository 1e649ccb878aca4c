/*
 * Builds pay-server order requests from a PayRequest. createOrder and createQrCodeOrder share one
 * body builder and differ only in path and answer type.
 */
package com.telvora.sdk.module.model;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvora.sdk.module.pay.PayRequest;
import com.telvora.sdk.network.PassportApi;
import com.telvora.sdk.network.entity.CreateOrderResponse;
import com.telvora.sdk.network.entity.CreateQrCodeOrderResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * Orders on the pay server for the current request, by the chosen route (its channelId). An
 * orderToken "SANDBOX" confirms a sandbox order. isPaying is true from the order until the
 * payment ends.
 */
public class PayModel {
	/**
	 * This static flag is shared by every PayModel. It is set when an order request is subscribed
	 * and is cleared outside this class.
	 */
	public static boolean isPaying = false;
	private final Activity activity;

	public PayModel(Activity activity) {
		this.activity = activity;
	}

	public Observable<CreateOrderResponse> createOrder(PayRequest request, String orderToken) {
		return order("/v6/pay/order", request, orderToken, CreateOrderResponse.class);
	}

	public Observable<CreateQrCodeOrderResponse> createQrCodeOrder(PayRequest request, String orderToken) {
		return order("/v6/pay/order/qrcode", request, orderToken, CreateQrCodeOrderResponse.class);
	}

	private <T> Observable<T> order(final String path, final PayRequest request, final String orderToken, final Class<T> type) {
		// With defer, isPaying is set and the body is built at subscription, not at the call. Each
		// new subscription rebuilds the body from the request's current fields.
		return Observable.defer(new Supplier<ObservableSource<T>>() {
			@Override
			public ObservableSource<T> get() {
				isPaying = true;
				JsonObject body = new Gson().toJsonTree(request).getAsJsonObject();
				// A null token is left out of the body rather than sent as null.
				if (orderToken != null) {
					body.addProperty("orderToken", orderToken);
				}
				// The package name is added after the request's own fields, so the pay server
				// receives it with every order.
				body.addProperty("packageName", activity.getPackageName());
				return PassportApi.post(path, body, type);
			}
		});
	}
}
