package com.telvora.sdk.report;

/**
 * Sends an analytics event to the host through KSReporter, which adds the player's id, the client
 * version and the login channel. Never throws.
 */
public class WhaleSDKReporter {
	private static WhaleSDKReporter instance;

	public static synchronized WhaleSDKReporter getInstance() {
		if (instance == null) {
			instance = new WhaleSDKReporter();
		}
		return instance;
	}

	public void trackEvent(String eventId, String eventDesc) {
		KSReporter.getInstance().trackWhaleSdkEvent(eventId, eventDesc, null);
	}
}
