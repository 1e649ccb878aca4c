package com.telvora.sdk.report;

/**
 * The way the player logged in, sent as "logintype" with the login result.
 */
public enum KSReportLoginType {
	CONFIG, ACCOUNT, GUEST, FORGOT_PWD, SMS, ONE_CLICK
}
