/*
 * Shared result codes and messages for the payment callbacks. PAY_CANCEL and PAY_UNKNOWN equal the
 * status values 6001 and 8000 that AliPayCall treats as cancel and pending.
 */
package com.telvora.sdk.module.pay;

public class KPayParamsUtil {
    public static final int PAY_SUCCESS = 0;
	public static final int PAY_FAIL = 4000;
    public static final int PAY_CANCEL = 6001;
	public static final int PAY_CANCEL_BIND_ACCOUNT_CLOSE = 5001;
	public static final int PAY_CANCEL_DETAIL_BACK = 5002;
	public static final int PAY_CANCEL_DETAIL_CLOSE = 5003;
	public static final int PAY_UNKNOWN = 8000;

    public static final String PAY_SUCCESS_MSG = "Pay successful";
    public static final String PAY_FAIL_MSG = "Pay failed";
    public static final String PAY_CANCEL_MSG = "Pay canceled";
    public static final String PAY_UNKNOWN_MSG = "Pay result unknown";
}
