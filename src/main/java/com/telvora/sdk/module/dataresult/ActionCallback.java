package com.telvora.sdk.module.dataresult;

import android.app.Activity;
import android.os.Bundle;

import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.config.KingSoftConfig;
import com.telvora.sdk.utils.AndroidUtil;
import com.telvora.sdkview.module.KSGameSdk;
import com.telvora.sdkview.module.view.dialog.AccountAuthenticationDialog;
import com.telvora.sdkview.module.view.dialog.ActivationCodeDialog;
import com.telvora.sdkview.module.view.dialog.AntiAddictionRemindDialog;

import java.util.Arrays;
import java.util.Map;

/**
 * The result a login screen leaves pending, delivered to the game by sendCallback once, after the
 * screens close. A login still passes its gates first: the activation code (when the game asks
 * for one), the real-name check, the face check and,
 * for a player with limited play time, the reminder, each of which delivers the login itself.
 * Codes: 2 password, 12 account bound, 15 SMS, 18 password reset, 112 registered (logins);
 * 110 real-name done, 150 face check done (gates passed); 16 phone bound; 3 refused
 * {"code", "extras"}; 13 bind refused; 20, 111, 151 closed by the player.
 */
public class ActionCallback {
	private static int pendingCode = 0;
	private static Map<String, String> pendingData;
	private static AuthenticationCallback authenticationCallback;
	private static String activatedUid;

	public static void setCallback(int code) {
		setCallback(code, null);
	}

	/**
	 * A phone bound (16) on the way from a login to the game leaves that login pending, so the
	 * login, which now carries the bound phone, still reaches the game.
	 */
	public static synchronized void setCallback(int code, Map<String, String> data) {
		if (code == 16 && Arrays.asList(2, 12, 15, 18, 112).contains(pendingCode)) {
			return;
		}
		pendingCode = code;
		pendingData = data;
	}

	public static void sendCallback() {
		int code;
		Map<String, String> data;
		synchronized (ActionCallback.class) {
			code = pendingCode;
			data = pendingData;
			pendingCode = 0;
			pendingData = null;
		}
		KSCallbackWrapper wrapper = KSCallbackWrapper.getInstance();
		KingSoftAccountData account = KingSoftAccountData.getInstance();
		switch (code) {
			case 2:
			case 12:
			case 15:
			case 18:
			case 112:
				if (KingSoftConfig.getInstance().activationEnabled && !String.valueOf(account.getUid()).equals(activatedUid)) {
					pendingCode = code;
					new ActivationCodeDialog(KSGameSdk.getInstance().getActivity(), null)
							.queryActivationStatus(account.getUid(), account.getToken());
					return;
				}
				if (account.isNeedVerifyIdCard()) {
					new AccountAuthenticationDialog(KSGameSdk.getInstance().getActivity(), null).show();
					return;
				}
				if (account.isNeedFaceDetect()) {
					AndroidUtil.goWebActivity(account.getFaceDetectUrl());
					return;
				}
			case 110:
			case 150:
				if (account.getLeftSeconds() > 0) {
					Bundle bundle = new Bundle();
					bundle.putInt("leftTime", account.getLeftSeconds());
					bundle.putBoolean("isLogin", true);
					Activity activity = KSGameSdk.getInstance().getActivity();
					new AntiAddictionRemindDialog(activity, bundle).show();
					return;
				}
				wrapper.onLoginToPassportSuccess(account.getToken());
				break;
			case 16:
				wrapper.onModifyPassportInformationSuccess();
				break;
			case 3:
			case 13:
				wrapper.onLoginToPassportFail(data == null ? String.valueOf(code) : data.get("code"),
						data == null ? "" : data.get("extras"));
				break;
			case 20:
			case 111:
			case 151:
				wrapper.onLoginToPassportCancel();
				break;
			default:
				break;
		}
	}

	/**
	 * The account passed the activation gate: its pending login goes on.
	 */
	public static void activated(String uid) {
		activatedUid = uid;
		sendCallback();
	}

	public static AuthenticationCallback getAuthenticationCallback() {
		return authenticationCallback;
	}

	public static void setAuthenticationCallback(AuthenticationCallback callback) {
		authenticationCallback = callback;
	}
}
