package com.telvora.sdk.module.bean;

/**
 * Set while the player has chosen to log in with another account, so the login form shows
 * instead of the automatic login.
 */
public class SwitchOtherAccount {
	private static boolean isSwitchOtherAccount = false;

	public static boolean isIsSwitchOtherAccount() {
		return isSwitchOtherAccount;
	}

	public static void setIsSwitchOtherAccount(boolean isSwitch) {
		isSwitchOtherAccount = isSwitch;
	}
}
