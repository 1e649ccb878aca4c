package com.telvora.sdk.utils;

/**
 * Masks a passport id for display: the middle is replaced by stars, the ends stay readable.
 */
public class ConfuseAccountUtils {

	public static String encryptPassportId(String passportId) {
		if (passportId == null || passportId.length() < 3) {
			return passportId;
		}
		int keep = passportId.length() >= 7 ? 3 : 1;
		StringBuilder sb = new StringBuilder(passportId.substring(0, keep));
		for (int i = keep; i < passportId.length() - keep; i++) {
			sb.append('*');
		}
		return sb.append(passportId.substring(passportId.length() - keep)).toString();
	}
}
