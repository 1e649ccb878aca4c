/*
 * Singleton that sits between the SDK and one registered IKSCallback. Most methods first do their
 * own work, such as updating the login flag, reporting through KSReporter or WhaleSDKReporter, or
 * clearing queued tasks, and then forward the same call to the registered callback if one is set.
 * Until setKSCallback is called, events are still reported but not forwarded. The pay overrides do
 * not call super, so PayModel.isPaying is cleared only if the registered callback's own methods
 * clear it.
 */
package com.telvora.sdk.callback;

import com.telvora.sdk.module.dataresult.KingSoftAccountData;
import com.telvora.sdk.report.KSReporter;
import com.telvora.sdk.report.WhaleSDKEvent;
import com.telvora.sdk.report.WhaleSDKReporter;
import com.telvora.sdk.utils.KsAsynThreadPool;

import org.json.JSONObject;

public class KSCallbackWrapper extends IKSCallback {
	/**
	 * Built lazily on first getInstance; that method is synchronized, so concurrent first calls
	 * still create a single instance.
	 */
	private static KSCallbackWrapper instance = null;
	private IKSCallback mKSCallback = null;
	/**
	 * Set to true only on login success and back to false only on logout. Failure and cancel leave
	 * it as it was.
	 */
	public boolean isLoginSuccess = false;

	static synchronized public KSCallbackWrapper getInstance() {
		if (instance == null) {
			instance = new KSCallbackWrapper();
		}
		return instance;
	}

	/**
	 * Final, so subclasses cannot override it. A later call replaces the earlier callback, and
	 * passing null stops forwarding.
	 */
	final public void setKSCallback(IKSCallback callback) {
		mKSCallback = callback;
	}

	@Override
	public void onLoginToPassportSuccess(String wxToken) {
		// The flag and reports are updated before forwarding, so the registered callback already
		// sees the logged-in state.
		isLoginSuccess = true;
		KingSoftAccountData.handedToGame();
		KSReporter.getInstance().ksLoginSuccess();
		WhaleSDKReporter.getInstance().trackEvent("xg.login.success", "西瓜登录成功");
		if (mKSCallback != null) {
			mKSCallback.onLoginToPassportSuccess(wxToken);
		}
	}

	@Override
	public void onLoginToPassportCancel() {
		KSReporter.getInstance().ksLoginCancel();
		WhaleSDKReporter.getInstance().trackEvent(WhaleSDKEvent.XGLoginCLose.eventId, WhaleSDKEvent.XGLoginCLose.eventDesc);
		if (mKSCallback != null) {
			mKSCallback.onLoginToPassportCancel();
		}
	}

	@Override
	public void onLoginToPassportFail(String result, String error) {
		// Failure is reported to KSReporter only, with no WhaleSDKReporter event, and the login
		// flag is left unchanged.
		KSReporter.getInstance().ksLoginFail(result, error);
		if (mKSCallback != null) {
			mKSCallback.onLoginToPassportFail(result, error);
		}
	}

	@Override
	public void onRegisterToPassportSuccess(String result) {
		if (mKSCallback != null) {
			mKSCallback.onRegisterToPassportSuccess(result);
		}
	}

	@Override
	public void onRegisterToPassportFail(String result, String error) {
		if (mKSCallback != null) {
			mKSCallback.onRegisterToPassportFail(result, error);
		}
	}

	@Override
	public void onShareSuccess(String param) {
		if (mKSCallback != null) {
			mKSCallback.onShareSuccess(param);
		}
	}

	@Override
	public void onShareFail(String platform, String camcelAndDenyPremission) {
		if (mKSCallback != null) {
			mKSCallback.onShareFail(platform, camcelAndDenyPremission);
		}
	}

	@Override
	public void onModifyPassportInformationSuccess() {
		if (mKSCallback != null) {
			mKSCallback.onModifyPassportInformationSuccess();
		}
	}

	@Override
	public void onLogoutSuccess() {
		// 退出账号需要重置状态
		isLoginSuccess = false;
		if (mKSCallback != null) {	
			mKSCallback.onLogoutSuccess();
		}
		// This runs after forwarding and removes every pending callback and message on the pool's
		// handler.
		KsAsynThreadPool.getInstance().getHandler().removeCallbacksAndMessages(null);
	}

	@Override
	public void onPaySuccess(int state, String code, String action, String orderNO) {
		// The arguments are passed to the reporter as action, then code, the reverse of the
		// parameter order.
		KSReporter.getInstance().ksPaySuccess(action, code);
		if (mKSCallback != null) {
			mKSCallback.onPaySuccess(state, code, action,orderNO);
		}
	}

	@Override
	public void onPayFail(int state, String error, String result, String orderNO) {
		// The reporter gets state, orderNO, result and error in that order, which differs from the
		// parameter order.
		KSReporter.getInstance().ksPayFail(state, orderNO, result, error);
		if (mKSCallback != null) {
			mKSCallback.onPayFail(state, error, result, orderNO);
		}
	}

	@Override
	public void onPayClosed(int state, String code, String action) {
		// An empty string is passed as the reporter's second argument.
		KSReporter.getInstance().ksPayCancel(code, "");
		if (mKSCallback != null) {
			mKSCallback.onPayClosed(state, code, action);
		}
	}

	@Override
	public void onNetworkNotConnect() {
		if(mKSCallback != null) {
			mKSCallback.onNetworkNotConnect();
		}
	}

	@Override
	public void onExit() {
		if (mKSCallback != null) {
			mKSCallback.onExit();
		}
	}

	@Override
	public void trackWhaleSdkEvent(String eventCode, String eventTitle, JSONObject eventContent) {
		if (mKSCallback != null) {
			mKSCallback.trackWhaleSdkEvent(eventCode, eventTitle, eventContent);
		}
	}

	@Override
	public void trackXGMonitorEvent(String event_code, String event_title, String result_code,
			JSONObject eventData) {
		if (mKSCallback != null) {
			mKSCallback.trackXGMonitorEvent(event_code, event_title, result_code, eventData);
		}
	}

	@Override
	public void onKsLog(int level, String log) {
		if (mKSCallback != null) {
			mKSCallback.onKsLog(level, log);
		}
	}
}
