package com.syverio.client.impl.callback;

/**
 * The SDK's init result handed to the adapter: 0 when the SDK is ready, else the failure.
 */
public class KSCallback {

	public void callback(int errorCode, String errorMsg) {
	}
}
