package com.telvora.sdk.module.pay;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One payment the game asks for, and the order made for it. The request being paid is kept as the
 * current one, so that the screens and reports of that payment read the same values. orderId and
 * ext start as the XG trade number; tradeNo and orderId then come from the pay server's order.
 */
public class PayRequest implements Serializable {
	private static PayRequest payRequest;

	private String passportId;
	private String productId;
	private String productName;
	private String productDec;
	private int price;
	private int amount;
	private String priceTitle;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String orderId;
	private String tradeNo;
	private String ext;
	private String zoneId;
	private String channelId;
	private String requestSource;

	public static PayRequest getPayRequest() {
		return payRequest;
	}

	public static void setPayRequest(PayRequest request) {
		payRequest = request;
	}

	/**
	 * A request can be paid when it names the account, the product and the order and has a price.
	 */
	public boolean check() {
		return !TextUtils.isEmpty(passportId) && !TextUtils.isEmpty(productId)
				&& !TextUtils.isEmpty(productName) && !TextUtils.isEmpty(orderId) && price > 0;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDec() {
		return productDec;
	}

	public void setProductDec(String productDec) {
		this.productDec = productDec;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setPriceTitle(String priceTitle) {
		this.priceTitle = priceTitle;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setRequestSource(String requestSource) {
		this.requestSource = requestSource;
	}
}
