package com.telvora.sdk.module.dataresult;

/**
 * The game's answer for a real-name check it asked for.
 */
public interface AuthenticationCallback {

	void onAuthenticationSuccess();

	void onAuthenticationFail();
}
