package com.quanotor.author;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.quanotor.author.core.callback.VerifyCallback;
import com.quanotor.author.loading.LoadingDialog;
import com.quanotor.author.verify.AppKeyVerifier;
import com.telvora.sdk.callback.KSCallbackWrapper;
import com.telvora.sdk.module.pay.KPayParamsUtil;
import com.telvora.sdk.module.pay.PayRequest;

import org.json.JSONObject;

/**
 * JD pay: checks the merchant's app key, then hands the order to the JD app, which answers the
 * activity with result code 1024 and the JSON result in "jdpay_Result". The check goes to
 * verifyUrl, a setting (the built-in address when it is empty).
 */
public class JDPayAuthor {
	public static final String JDPAY_RESULT = "jdpay_Result";
	public static final int REQUEST_CODE = 100;
	public static final int RESULT_CODE = 1024;
	public static String verifyUrl;

	public void author(final Activity act, final String orderId, final String merchant, final String appId, final String signData) {
		JSONObject json = new JSONObject();
		try {
			json.put("appId", appId);
			json.put("merchant", merchant);
			json.put("orderId", orderId);
		} catch (Exception ignored) {
		}
		LoadingDialog.showLoading(act);
		new AppKeyVerifier().verify(act, verifyUrl, json.toString(), new VerifyCallback() {
			@Override
			public void onFinish() {
				LoadingDialog.dismissLoading();
			}

			@Override
			public void onSuccess() {
				Intent intent = new Intent("com.jingdong.app.mall.pay");
				intent.setPackage("com.jingdong.app.mall");
				intent.putExtra("orderId", orderId);
				intent.putExtra("merchant", merchant);
				intent.putExtra("appId", appId);
				intent.putExtra("signData", signData);
				try {
					act.startActivityForResult(intent, REQUEST_CODE);
				} catch (Exception e) {
					fail(act, "京东支付不可用");
				}
			}

			@Override
			public void onFailure(String code, String message) {
				fail(act, message);
			}
		});
	}

	/**
	 * JD pay could not start: the player is told why, the game gets the payment's failure, and the
	 * call screen closes.
	 */
	private static void fail(Activity act, String message) {
		Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
		PayRequest request = PayRequest.getPayRequest();
		KSCallbackWrapper.getInstance().onPayFail(KPayParamsUtil.PAY_FAIL, request.getOrderId(), request.getTradeNo(), message);
		act.finish();
	}
}
