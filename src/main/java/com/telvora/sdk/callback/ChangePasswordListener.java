/*
 * Callbacks reporting whether a password change succeeded, failed or was cancelled.
 */
package com.telvora.sdk.callback;

public interface ChangePasswordListener {
	public void onSuccess();

	public void onFailed();

	public void onCancel();
}
