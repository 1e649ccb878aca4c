package com.telvora.sdk.module.dataresult;

import com.telvora.sdk.utils.SdkPreference;

/**
 * Makes a successful login answer the current account, and stores its token and uid for the next
 * automatic login.
 */
public class LoginResult {

	public static KingSoftAccountData parseLoginResponse(KingSoftAccountData reply) {
		KingSoftAccountData.setInstance(reply);
		SdkPreference.setAuthToken(reply.getToken());
		SdkPreference.setUid(reply.getUid());
		return reply;
	}
}
