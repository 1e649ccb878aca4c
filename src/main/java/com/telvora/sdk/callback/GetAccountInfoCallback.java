/*
 * Receives account info as a JSON string, or a failure code and message.
 */
package com.telvora.sdk.callback;

public interface GetAccountInfoCallback {

	void getAccountInfoSuccess(String json);
	
	void getAccountInfoFail(int code, String message);
}
