/*
 * Answers, for each pay route, whether the app it hands off to is installed, by asking
 * PackageManager for that route's fixed package name. Each public check passes one name to
 * isInstalled.
 */
package com.telvora.sdk.module.pay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether each pay route's app is installed.
 */
public class PayUtil {

	public static boolean isWeiXinAvailable(Context context) {
		return isInstalled(context, "com.tencent.mm");
	}

	public static boolean isAliPayAvailable(Context context) {
		return isInstalled(context, "com.eg.android.AlipayGphone");
	}

	public static boolean isQQAvailable(Context context) {
		return isInstalled(context, "com.tencent.mobileqq");
	}

	public static boolean isJingDongAvailable(Context context) {
		return isInstalled(context, "com.jingdong.app.mall");
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			// Flags 0 ask for no extra package details, since only whether the lookup throws
			// matters. An unknown package turns into false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
