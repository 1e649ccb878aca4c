package com.telvora.sdk.module.pay;

import java.io.Serializable;

/**
 * One payment the game asks for. The request being paid is kept as the current one, so that the
 * screens and reports of that payment read the same values.
 */
public class PayRequest implements Serializable {
	private static PayRequest payRequest = new PayRequest();

	private int price;

	public static PayRequest getPayRequest() {
		return payRequest;
	}

	public static void setPayRequest(PayRequest request) {
		payRequest = request;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
