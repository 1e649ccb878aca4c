/*
 * Handles the okhttp callbacks of the app-key check. NetworkHelper turns a network failure into an
 * ErrorResult, and a server answer is parsed for code and msg. Either way the outcome is posted to
 * the verifier's activity thread, where onFinish runs before onSuccess or onFailure.
 */
package com.quanotor.author.verify;

import com.quanotor.author.core.ErrorResult;
import com.quanotor.author.core.callback.VerifyCallback;
import com.quanotor.author.network.NetworkHelper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the app-key check's answer ({"code": "0"} when the key is valid) and tells the verifier's
 * callback on the activity's thread.
 */
public class AppKeyResponseCallback implements Callback {
	private final AppKeyVerifier verifier;
	private final VerifyCallback callback;

	public AppKeyResponseCallback(AppKeyVerifier verifier, VerifyCallback callback) {
		this.verifier = verifier;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		final ErrorResult result = NetworkHelper.buildErrorResult(verifier.activity, e);
		verifier.activity.runOnUiThread(() -> {
			callback.onFinish();
			callback.onFailure(result.getCode(), result.getMessage());
		});
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		String code;
		String message;
		try {
			// A JSON answer without "code" gets "1000". A body that is not JSON, or cannot be
			// read, also becomes "1000", with the exception's message.
			JSONObject answer = new JSONObject(response.body().string());
			code = answer.optString("code", "1000");
			message = answer.optString("msg");
		} catch (Exception e) {
			code = "1000";
			message = e.getMessage();
		} finally {
			// Closed in finally, so the body is released even when parsing throws.
			response.close();
		}
		final String resultCode = code;
		final String resultMessage = message;
		verifier.activity.runOnUiThread(() -> {
			callback.onFinish();
			// optString turns a numeric 0 into "0" as well. Any other code, for example "1002",
			// goes to onFailure.
			if ("0".equals(resultCode)) {
				callback.onSuccess();
			} else {
				callback.onFailure(resultCode, resultMessage);
			}
		});
	}
}
