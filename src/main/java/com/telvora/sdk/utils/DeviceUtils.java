package com.telvora.sdk.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device checks.
 */
public class DeviceUtils {

	/**
	 * True on an emulator, told by the build's fingerprint, model and hardware names.
	 */
	public static boolean isEmulator(Context context) {
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.contains("emulator")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.HARDWARE.contains("goldfish")
				|| Build.HARDWARE.contains("ranchu");
	}
}
