/*
 * Reads resultStatus and result out of Alipay's answer map once, at construction.
 */
package com.telvora.sdk.module.pay;

import java.util.Map;

/**
 * Alipay's answer map (resultStatus, result, memo).
 */
public class AlipayResult {
	private final String resultStatus;
	private final String result;

	public AlipayResult(Map<String, String> answer) {
		// A null map, or a missing key, leaves the field null.
		resultStatus = answer == null ? null : answer.get("resultStatus");
		result = answer == null ? null : answer.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
