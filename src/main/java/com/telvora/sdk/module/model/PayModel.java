package com.telvora.sdk.module.model;

/**
 * Orders on the pay server. isPaying is true from the order until the payment ends.
 */
public class PayModel {
	public static boolean isPaying = false;
}
