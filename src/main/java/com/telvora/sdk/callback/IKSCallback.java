/*
 * Base of the callbacks that report login, registration, sharing, logout, payment, exit, logging
 * and event tracking. Most methods are abstract. The three payment callbacks have default bodies
 * that clear PayModel.isPaying, and onNetworkNotConnect does nothing unless overridden.
 */
package com.telvora.sdk.callback;

import com.telvora.sdk.module.model.PayModel;

import org.json.JSONObject;

public abstract class IKSCallback {

	public abstract void onLoginToPassportSuccess(String token);

	public abstract void onLoginToPassportCancel();

	public abstract void onLoginToPassportFail(String code, String message);

	public abstract void onRegisterToPassportSuccess(String token);

	public abstract void onRegisterToPassportFail(String code, String message);

	public abstract void onShareSuccess(String platform);

	public abstract void onShareFail(String platform, String code);

	public abstract void onLogoutSuccess();

	public abstract void onModifyPassportInformationSuccess();

	public abstract void onExit();
	
	/**
	 * Protected, so code outside subclasses and this package cannot call it through this type.
	 */
	protected abstract void onKsLog(int level, String json);

	/**
	 * A subclass that overrides this without calling super leaves PayModel.isPaying unchanged
	 * unless it clears the flag itself.
	 */
	public void onPaySuccess(int state, String code, String action, String orderNO) {
		PayModel.isPaying = false;
	}

	public void onPayFail(int state, String code, String action, String orderNO) {
		PayModel.isPaying = false;
	}

	public void onPayClosed(int state, String code, String action) {
		PayModel.isPaying = false;
	}

	/**
	 * xg sdk监控事件
	 * @param eventCode 事件名称
	 * @param eventTitle 事件中文名称
	 * @param eventContent 事件内容
	 */
	public abstract void trackWhaleSdkEvent(String eventCode, String eventTitle, JSONObject eventContent);

	/**
	 * 网络不通
	 */
	public void onNetworkNotConnect()
	{

	}

	/**
	 * Every concrete subclass must implement this along with trackWhaleSdkEvent.
	 */
	public abstract void trackXGMonitorEvent(String event_code, String event_title, String result_code, JSONObject eventData);
}
