/*
 * Holds a single pending file-chooser callback between recordVideo, which starts video capture,
 * and receiveH5FaceVerifyResult, which the host activity must call from onActivityResult to hand
 * the video back to the page. setWebViewSettings enables scripts, DOM storage, file access and
 * media playback without a user gesture.
 */
package com.telvora.sdk.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Lets an H5 face-verification page use the camera: the WebView's settings, and the page's video
 * capture routed through the camera app and back.
 */
public class WBH5FaceVerifySDK {
	public static final int VIDEO_REQUEST = 0x11;
	private static WBH5FaceVerifySDK instance;
	/**
	 * The WebView expects each chooser callback to be answered once, with null meaning cancelled.
	 */
	private ValueCallback<Uri[]> filePathCallback;

	public static synchronized WBH5FaceVerifySDK getInstance() {
		if (instance == null) {
			instance = new WBH5FaceVerifySDK();
		}
		return instance;
	}

	public void setWebViewSettings(WebView webView, Context context) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		settings.setAllowFileAccess(true);
	}

	/**
	 * Opens the camera for the page's file chooser; the video returns through
	 * receiveH5FaceVerifyResult.
	 */
	public boolean recordVideo(Activity activity, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
		// A chooser still open from an earlier request is answered with null first, so that
		// request ends as cancelled before the new one replaces it.
		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(null);
		}
		filePathCallback = callback;
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// Asks the camera app to start on the front camera; camera apps may ignore this extra.
		intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
		try {
			activity.startActivityForResult(intent, VIDEO_REQUEST);
			return true;
		} catch (Exception e) {
			// If no activity can take the intent, the callback is dropped unanswered. Returning
			// false tells the WebView the chooser was not handled.
			filePathCallback = null;
			return false;
		}
	}

	public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, or a result with no chooser waiting, return false so the caller can
		// handle them itself.
		if (requestCode != VIDEO_REQUEST || filePathCallback == null) {
			return false;
		}
		// A cancelled capture, or one that returns no content Uri, is passed on as null, which the
		// page sees as no file chosen.
		Uri[] result = resultCode == Activity.RESULT_OK && data != null && data.getData() != null
				? new Uri[]{data.getData()} : null;
		filePathCallback.onReceiveValue(result);
		filePathCallback = null;
		return true;
	}
}
