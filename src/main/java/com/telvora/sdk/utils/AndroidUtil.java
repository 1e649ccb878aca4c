package com.telvora.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telvora.sdk.DialogManager;
import com.telvora.sdkview.module.view.activity.XgWebActivity;

import java.util.List;

/**
 * Android helpers. Those without a Context use the one KSGameSdk.initSDK gives DialogManager.
 */
public class AndroidUtil {

	/**
	 * Starts an activity with one String extra. A Context that is no Activity starts it in a new
	 * task.
	 */
	public static void intent(Context context, Class<?> cls, String key, String value) {
		Intent intent = new Intent(context, cls);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(key, value);
		context.startActivity(intent);
	}

	public static void hideKeyBoard(Activity activity) {
		View view = activity.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (view != null && imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * True when no process of this app is in the foreground.
	 */
	public static boolean isApplicationBroughtToBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.processName.equals(context.getPackageName())) {
				return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	public static String getVersionName() {
		Context context = DialogManager.getContext();
		if (context == null) {
			return "";
		}
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Opens a page in the SDK's web screen.
	 */
	public static void goWebActivity(String url) {
		Context context = DialogManager.getContext();
		Intent intent = new Intent(context, XgWebActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("xg_extra_web_url", url);
		context.startActivity(intent);
	}

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
