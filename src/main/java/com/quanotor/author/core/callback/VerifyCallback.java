package com.quanotor.author.core.callback;

/**
 * The app-key check's end (always first), then its result.
 */
public interface VerifyCallback {

	void onFinish();

	void onSuccess();

	void onFailure(String code, String message);
}
