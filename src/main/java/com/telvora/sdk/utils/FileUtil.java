package com.telvora.sdk.utils;

import android.content.Context;

import com.telvora.sdk.DialogManager;
import com.telvora.sdk.log.KLog;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps the device identifier in a file of the app's own storage, so that it outlives the SDK's
 * preferences.
 */
public class FileUtil {
	public static final String IDENTIFIER_FILE = "ks_identifier.json";

	public static void save(JSONObject json) {
		Context context = DialogManager.getContext();
		if (context == null || json == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(context.getFilesDir(), IDENTIFIER_FILE));
			out.write(json.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			KLog.i("FileUtil.save error:" + e.getMessage());
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ignored) {
			}
		}
	}
}
