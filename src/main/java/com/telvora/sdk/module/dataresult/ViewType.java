package com.telvora.sdk.module.dataresult;

/**
 * Where the real-name screen was opened from: 110 is the security centre (it shows a back
 * button), 0 anywhere else.
 */
public class ViewType {
	private static int viewType = 0;

	public static int getViewType() {
		return viewType;
	}

	public static void setViewType(int type) {
		viewType = type;
	}
}
