/*
 * Splits the answer text on semicolons and keeps only the resultStatus and result values.
 * getResult returns null for null text, or when no well-formed resultStatus part is found.
 */
package com.telvora.sdk.module.pay;

/**
 * Alipay's answer text "resultStatus={..};result={..};memo={..}", parsed (status and result).
 */
public class Result {
	private String resultStatus;
	private String result;

	public static Result getResult(String text) {
		if (text == null) {
			return null;
		}
		Result parsed = new Result();
		for (String part : text.split(";")) {
			int eq = part.indexOf("={");
			if (eq < 0 || !part.endsWith("}")) {
				continue;
			}
			// Strips the "={" and the closing brace. For "resultStatus={9000}", eq is 12, so the
			// value runs from index 14 to 18, giving "9000".
			String value = part.substring(eq + 2, part.length() - 1);
			String key = part.substring(0, eq);
			if (key.equals("resultStatus")) {
				parsed.resultStatus = value;
			} else if (key.equals("result")) {
				parsed.result = value;
			}
		}
		return parsed.resultStatus == null ? null : parsed;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
