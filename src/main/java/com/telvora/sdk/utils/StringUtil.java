package com.telvora.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telvora.sdkview.R;

/**
 * Text checks. The account and password checks show their own toast when the text fails.
 */
public class StringUtil {

	public static boolean isEmpty(CharSequence str) {
		return TextUtils.isEmpty(str);
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !TextUtils.isEmpty(str);
	}

	/**
	 * An account is a phone number, an e-mail address or 4 to 32 letters, digits and underscores.
	 */
	public static boolean isAccountRegular(Context context, String account) {
		if (account != null && (account.matches("[A-Za-z0-9_]{4,32}")
				|| account.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"))) {
			return true;
		}
		ToastUtil.showToast(context, R.string.ks_account_irregular);
		return false;
	}

	/**
	 * A password is 6 to 20 visible characters without spaces.
	 */
	public static boolean isPasswordRegular(Context context, String password) {
		if (password != null && password.matches("[\\x21-\\x7e]{6,20}")) {
			return true;
		}
		ToastUtil.showToast(context, R.string.ks_password_irregular);
		return false;
	}
}
